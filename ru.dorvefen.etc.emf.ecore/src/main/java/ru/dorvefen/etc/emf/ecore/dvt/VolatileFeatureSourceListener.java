/*
 * Consumer of EMF notifications, the kind that volatile feature sources pass on.
 */
package ru.dorvefen.etc.emf.ecore.dvt;

import java.util.function.Consumer;

import org.eclipse.emf.common.notify.Notification;

public interface VolatileFeatureSourceListener extends Consumer<Notification> {

}
