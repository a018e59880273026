// Stand-in for EMF Forms / ECP, which no registry serves: written from this product's calls.
package org.eclipse.emfforms.bazaar;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a vendor's method that bids (a Double, or null for no bid) for a context's arguments.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Bid {

}
