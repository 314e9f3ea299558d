/*
 * Holds a nested class with one integer identifier constant, app_name.
 */
package com.app.res;

public final class AppResources {
  public static final class StringIds {
    public static final int app_name = 2131689518;
  }
}
