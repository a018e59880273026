/*
 * Lists the string keys under which CordonJfacePlugin registers its icons; callers look images up
 * by these keys. Values shared with CordonDomainImages must stay equal to it.
 */
package ru.dorvefen.cordon.jface;

public interface CordonImages {

	public static final String agreement = "agreement"; //$NON-NLS-1$

	public static final String feature = "feature"; //$NON-NLS-1$

	public static final String featureSet = "feature-set"; //$NON-NLS-1$

	public static final String featureVersion = "feature-version"; //$NON-NLS-1$

	/**
	 * This key is registered from public.png, so the key and the file name differ.
	 */
	public static final String keyPub = "key"; //$NON-NLS-1$

	public static final String keyPair = "public-and-private"; //$NON-NLS-1$

	public static final String license = "license"; //$NON-NLS-1$

	public static final String plan = "license-plan"; //$NON-NLS-1$

	/**
	 * Registered from license-plan-1.png, not from a file named after this key.
	 */
	public static final String plans = "license-plans"; //$NON-NLS-1$

	public static final String product = "product"; //$NON-NLS-1$

	public static final String productLine = "product-line"; //$NON-NLS-1$

	public static final String productVersion = "product-version"; //$NON-NLS-1$

	public static final String user = "user"; //$NON-NLS-1$

	public static final String userGroup = "user-group"; //$NON-NLS-1$
	
	public static final String projectMeta = "project-meta"; //$NON-NLS-1$
	
	/**
	 * Registered from project-data.png.
	 */
	public static final String projectDeta = "project-deta"; //$NON-NLS-1$
	
}
