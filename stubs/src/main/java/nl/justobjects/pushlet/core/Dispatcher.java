package nl.justobjects.pushlet.core;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the dispatcher of the Pushlet server-push library (not served by any registry):
 * keeps the events sent to each receiver (the key "*" for broadcasts) until they are taken.
 */
public class Dispatcher {

	private static final Dispatcher INSTANCE = new Dispatcher();

	private final Map<String, List<Event>> queues = new LinkedHashMap<String, List<Event>>();

	public static Dispatcher getInstance() {
		return INSTANCE;
	}

	public void broadcast(Event event) {
		unicast(event, "*");
	}

	public synchronized void unicast(Event event, String receiver) {
		List<Event> queue = queues.get(receiver);
		if (queue == null) {
			queue = new ArrayList<Event>();
			queues.put(receiver, queue);
		}
		queue.add(event);
	}

	/** Removes and returns the events waiting for the receiver. */
	public synchronized List<Event> take(String receiver) {
		List<Event> queue = queues.remove(receiver);
		return queue == null ? new ArrayList<Event>() : queue;
	}
}
