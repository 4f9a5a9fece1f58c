package nl.justobjects.pushlet.core;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the event of the Pushlet server-push library (not served by any registry): a
 * subject with named text fields.
 */
public class Event {

	private final Map<String, String> fields = new LinkedHashMap<String, String>();

	public static Event createDataEvent(String subject) {
		Event event = new Event();
		event.setField("p_event", "data");
		event.setField("p_subject", subject);
		return event;
	}

	public void setField(String name, String value) {
		fields.put(name, value);
	}

	public String getField(String name) {
		return fields.get(name);
	}
}
