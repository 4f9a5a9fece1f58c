#!/usr/bin/env bash
# Installs (if needed) and starts MariaDB on localhost, then creates the application's
# database and user. Run as root; safe to run again.
set -e
DB_NAME=${DB_NAME:-datacollect}
DB_USER=${DB_USER:-datacollect}
DB_PASS=${DB_PASS:-datacollect}

if ! command -v mariadbd >/dev/null 2>&1 && ! command -v mysqld >/dev/null 2>&1; then
  apt-get update -qq
  DEBIAN_FRONTEND=noninteractive apt-get install -y -qq mariadb-server >/dev/null
fi

# Table names in the code's SQL come in mixed case (PFW_T_ROLE, pfw_t_role), so names are
# stored and compared in lower case; the legacy SQL also expects the non-strict SQL mode.
cat > /etc/mysql/mariadb.conf.d/99-datacollect.cnf <<'CNF'
[mysqld]
lower_case_table_names = 1
character-set-server = utf8mb4
collation-server = utf8mb4_general_ci
sql_mode = NO_ENGINE_SUBSTITUTION
max_allowed_packet = 64M
CNF

if ! mysqladmin ping --silent 2>/dev/null; then
  /etc/init.d/mariadb start >/dev/null || { mkdir -p /run/mysqld; chown mysql:mysql /run/mysqld; (mysqld_safe >/dev/null 2>&1 &); }
  for i in $(seq 1 30); do mysqladmin ping --silent 2>/dev/null && break; sleep 1; done
fi

mysql -uroot <<SQL
CREATE DATABASE IF NOT EXISTS \`$DB_NAME\` DEFAULT CHARACTER SET utf8mb4;
CREATE DATABASE IF NOT EXISTS \`${DB_NAME}_test\` DEFAULT CHARACTER SET utf8mb4;
CREATE USER IF NOT EXISTS '$DB_USER'@'localhost' IDENTIFIED BY '$DB_PASS';
CREATE USER IF NOT EXISTS '$DB_USER'@'127.0.0.1' IDENTIFIED BY '$DB_PASS';
GRANT ALL PRIVILEGES ON \`$DB_NAME%\`.* TO '$DB_USER'@'localhost';
GRANT ALL PRIVILEGES ON \`$DB_NAME%\`.* TO '$DB_USER'@'127.0.0.1';
FLUSH PRIVILEGES;
SQL
echo "MariaDB is up: database $DB_NAME, user $DB_USER"
