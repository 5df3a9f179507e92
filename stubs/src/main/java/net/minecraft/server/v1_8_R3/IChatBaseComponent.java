package net.minecraft.server.v1_8_R3;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

/** Stand-in of the Minecraft server's IChatBaseComponent, for running this plugin without a server: a chat component as Gson reads it from JSON. */
public class IChatBaseComponent {

	JsonObject json;

	public static class ChatSerializer {

		/**
		 * @throws com.google.gson.JsonParseException - If the JSON is malformed
		 */
		public static IChatBaseComponent a(String json) {
			IChatBaseComponent component = new IChatBaseComponent();
			component.json = new Gson().fromJson(json, JsonObject.class);
			return component;
		}
	}
}
