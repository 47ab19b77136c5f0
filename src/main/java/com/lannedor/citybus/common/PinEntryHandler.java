package com.lannedor.citybus.common;

/**
 * Data-binding handler of the PIN entry layout.
 */
public interface PinEntryHandler {
}
