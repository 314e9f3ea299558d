/*
 * Maps an environment name to its server spelling: "prod" becomes "prd", and every other value,
 * listed or not, is returned unchanged.
 */
package com.melnomex.seekfunbook.util;

public class EnvironmentHelper {
    public static String toServerEnvironment(String environment) {
        // map environment
        switch (environment) {
            case "prod":
                environment = "prd";
                break;
            case "dev":
                break;
            case "sit":
                break;
            case "uat":
                break;
        }
        return environment;
    }
}
