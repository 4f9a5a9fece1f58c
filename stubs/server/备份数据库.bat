#!/bin/sh
# Stand-in for the Windows batch file that web.security.BackupAction runs to back up the database:
# dumps the database with mysqldump into the backup directory. Exit code 0 means success.
# Arguments (as BackupAction passes them): host port user password savePath fileName database
mkdir -p "$5" && exec mysqldump -h "$1" -P "$2" -u "$3" -p"$4" "$7" > "$5/$6"
