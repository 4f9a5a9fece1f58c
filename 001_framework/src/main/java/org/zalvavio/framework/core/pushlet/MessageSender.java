/*
 * Publishes a pushlet data event on the /pushlet/message subject: system messages are broadcast to
 * all subscribers and ordinary messages are unicast to one receiver. send prefixes the text
 * according to its type and URL-encodes it into the event's message field, then picks the dispatch
 * by type. Any other type still builds the event but dispatches nothing.
 */
package org.zalvavio.framework.core.pushlet;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import nl.justobjects.pushlet.core.Dispatcher;
import nl.justobjects.pushlet.core.Event;

public class MessageSender {
	/**
	 * 消息主题
	 */
	public static final String PROJECT = "/pushlet/message";
	/**
	 * 消息类型:system 系统消息
	 */
	public static final String TYPE_SYSTEM = "system";
	/**
	 * 消息类型:message普通消息
	 */
	public static final String TYPE_MESSAGE = "message";

    /**
     * 
     * @param type 消息类型
     * @param sender 发送者名称
     * @param receiver 接收者
     * @param message 消息体
     */
	public static void send(String type,String sender,String receiver,String message) {
        // 系统消息广播，普通消息单发给接收者
        Event anEvent = Event.createDataEvent(PROJECT);
        anEvent.setField("action", "send");
        anEvent.setField("type",type);

        // 数据
        try {
        	// Spaces become %20 before encoding, so URLEncoder turns each one into %2520 rather
        	// than +; for example "a b" ends up as "a%2520b".
        	message = message.replaceAll(" ", "%20");
            if(TYPE_SYSTEM.equals(type)){
                message = "系统消息：" + message;
            }
            if(TYPE_MESSAGE.equals(type)){
                message = sender + "：" + message;
            }
        	anEvent.setField("message",URLEncoder.encode(message, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			anEvent.setField("message","SORRY,MESSAGE SYSTEM IS ERROR!WAIT FOR REPAIR!");
		}
        if(TYPE_SYSTEM.equals(type)){
        	Dispatcher.getInstance().broadcast(anEvent);
        }
        if(TYPE_MESSAGE.equals(type)){
        	Dispatcher.getInstance().unicast(anEvent, receiver);
        }
    }  
}
