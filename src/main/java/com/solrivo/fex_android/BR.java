/*
 * Integer ids for data binding variables and bindable properties: _all is 0, and the other ten
 * names take the distinct ids 1 through 10.
 */
package com.solrivo.fex_android;

public class BR {
  public static final int _all = 0;

  public static final int canEdit = 6;

  public static final int click = 10;

  public static final int handler = 1;

  public static final int isBin = 3;

  public static final int isEmbedded = 7;

  public static final int isFolder = 5;

  public static final int shared = 2;

  public static final int singleFile = 8;

  public static final int user = 9;

  public static final int view = 4;
}
