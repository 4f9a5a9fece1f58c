package org.zalvavio.stubs;

import java.net.InetSocketAddress;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;

/**
 * Stand-in for the MongoDB server that holds the operation log (core.db.PFWMongoDBLog): an
 * in-memory mongo-java-server bound to the configured host and port. When the port is already
 * served (another instance of the program runs), that server is used instead.
 */
public class MongoServerLauncher {

	private final String host;
	private final int port;
	private MongoServer server;

	public MongoServerLauncher(String host, int port) {
		this.host = host;
		this.port = port;
	}

	public void start() {
		MongoServer s = new MongoServer(new MemoryBackend());
		try {
			s.bind(new InetSocketAddress(host, port));
			server = s;
		} catch (Exception alreadyServed) {
			s.shutdownNow();
		}
	}

	public void stop() {
		if (server != null) {
			server.shutdown();
		}
	}
}
