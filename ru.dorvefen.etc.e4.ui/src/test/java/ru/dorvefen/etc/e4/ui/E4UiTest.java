/*
 * Checks that the selected topic's id is a valid OSGi event topic: the Event constructor rejects
 * invalid topics, and getTopic returns it unchanged.
 */
package ru.dorvefen.etc.e4.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Map;

import org.junit.jupiter.api.Test;
import org.osgi.service.event.Event;

final class E4UiTest {

	@Test
	void selectedTopicCanCarryAnEvent() {
		assertEquals(E4Ui.EventTopics.selected.id(), new Event(E4Ui.EventTopics.selected.id(), Map.of()).getTopic());
	}

}
