package com.lannedor.citybus.common;

/**
 * Data-binding handler of the toolbar layout.
 */
public interface ToolbarHandler {
}
