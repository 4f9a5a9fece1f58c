/*
 * Holds one public static string constant, PASS_WORD, for other code to read.
 */
package org.zalvavio.framework;

public class Constants
{
    public static final String PASS_WORD = "<PASSWORD>";

}
