package com.finance.shelf.presentation;

/**
 * View types of the shelf module; registered by its WaxDim.
 */
public final class ViewType {
    private ViewType() {
    }
}
