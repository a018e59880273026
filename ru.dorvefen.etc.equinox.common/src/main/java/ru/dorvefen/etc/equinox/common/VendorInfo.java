/*
 * Exposes a vendor name as a plain string.
 */
package ru.dorvefen.etc.equinox.common;

public interface VendorInfo {
	String vendor();
}
