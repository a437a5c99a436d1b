package com.lanrovan.sdk.stocktrade.link;

/* Auto-generated file. */

public final class R
{
  public static final class attr
  {
    public static final int tool_bar_background = 0x7f01004d;
  }
  public static final class style
  {
    public static final int LanrovanBlueTheme = 0x7f0b00a2;
    public static final int LanrovanDefaultTheme = 0x7f0b00a3;
    public static final int LanrovanWhiteTheme = 0x7f0b00a4;
  }
}
