// Stand-in for Minecraft 1.20.1: a plain stand-in so the mod builds and runs here, not the real thing.
package net.minecraft.network.chat;

import com.google.gson.JsonObject;

public interface Component {
    /** The plain text (a translatable shows its key: there is no language here). */
    String getString();

    /** literal */
    static MutableComponent m_237113_(String text) { return new MutableComponent(text, false); }

    /** translatable */
    static MutableComponent m_237115_(String key) { return new MutableComponent(key, true); }

    class Serializer {
        /** toJson */
        public static String m_130703_(Component component) {
            JsonObject json = new JsonObject();
            if (component instanceof MutableComponent m && m.isTranslatable()) json.addProperty("translate", m.getString());
            else json.addProperty("text", component.getString());
            return json.toString();
        }
    }
}
