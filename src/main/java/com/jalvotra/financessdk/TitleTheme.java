package com.jalvotra.financessdk;

/**
 * The finance home's title bar style.
 */
public enum TitleTheme {
    RED, WHITE
}
