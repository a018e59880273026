/*
 * Lists shared separator group identities for menus. Each one is built with the one-argument
 * constructor, so its bundle is HISTORICAL and its id is the literal key, such as "group.new" or
 * "additions", with no bundle prefix.
 */
package ru.dorvefen.etc.jface.action;

public interface StandardSeparators {
	/**
	 * The key is "group.new"; new itself cannot name a field in Java.
	 */
	public static final SeparatorIdentity create = new SeparatorIdentity("group.new"); //$NON-NLS-1$
	public static final SeparatorIdentity open = new SeparatorIdentity("group.open"); //$NON-NLS-1$
	public static final SeparatorIdentity edit = new SeparatorIdentity("group.edit"); //$NON-NLS-1$
	public static final SeparatorIdentity reorganize = new SeparatorIdentity("group.reorganize"); //$NON-NLS-1$
	/**
	 * The field name differs from its key: interchange maps to "group.port".
	 */
	public static final SeparatorIdentity interchange = new SeparatorIdentity("group.port"); //$NON-NLS-1$
	public static final SeparatorIdentity generate = new SeparatorIdentity("group.generate"); //$NON-NLS-1$
	public static final SeparatorIdentity build = new SeparatorIdentity("group.build"); //$NON-NLS-1$
	public static final SeparatorIdentity launch = new SeparatorIdentity("group.launch"); //$NON-NLS-1$
	public static final SeparatorIdentity search = new SeparatorIdentity("group.search"); //$NON-NLS-1$
	public static final SeparatorIdentity additions = new SeparatorIdentity("additions"); //$NON-NLS-1$
	public static final SeparatorIdentity properties = new SeparatorIdentity("group.properties"); //$NON-NLS-1$
}
