// Stand-in for Forge 47 (Minecraft 1.20.1): a plain stand-in so the mod builds and runs here, not the real thing.
package net.minecraftforge.host.mixin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.invoke.MethodHandles;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.objectweb.asm.ClassReader;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.extensibility.IRemapper;
import org.spongepowered.asm.mixin.transformer.Config;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

/**
 * What Forge's launcher does for mixins on the client: boots the real Mixin library with the host's
 * service, adds the mod's config (the jar manifest's MixinConfigs), moves to the DEFAULT phase, and
 * has Mixin transform the stand-in classes the config targets. Each transformed class is defined in the
 * host's own class loader before anything else loads it, so every caller (host, stand-in, mod, tests)
 * gets the class with the mixins applied.
 */
public final class MixinHost {
    public static final String CONFIG = "eigou_toshi.mixins.json";
    /** The stand-in classes that mixins target; Mixin checks below that the config targets no other. */
    private static final List<String> TARGETS = List.of("net.minecraft.client.model.PlayerModel");
    private static ClassLoader loader;

    private MixinHost() {
    }

    /** Call once, before PlayerModel is loaded; returns the class loader holding the transformed classes. */
    public static synchronized ClassLoader bootstrap() {
        if (loader != null) return loader;
        MixinBootstrap.init();
        MixinEnvironment env = MixinEnvironment.getDefaultEnvironment();
        env.setSide(MixinEnvironment.Side.CLIENT);
        Mixins.addConfiguration(CONFIG);
        gotoPhase(MixinEnvironment.Phase.INIT);
        gotoPhase(MixinEnvironment.Phase.DEFAULT);
        HostMixinService service = (HostMixinService) MixinService.getService();
        env.getRemappers().add(new ShadowRemapper(service));
        IMixinTransformer transformer = service.transformer();
        List<Config> configs = List.copyOf(Mixins.getConfigs());
        for (String target : TARGETS) define(service, transformer, target);
        for (Config config : configs) {
            for (String target : config.getConfig().getTargets()) {
                if (!TARGETS.contains(target.replace('/', '.'))) {
                    throw new IllegalStateException(config.getName() + " targets " + target + ", not in MixinHost.TARGETS");
                }
            }
        }
        loader = service.loader();
        return loader;
    }

    /** MixinEnvironment.gotoPhase is package-private; launchers reach it the same way. */
    private static void gotoPhase(MixinEnvironment.Phase phase) {
        try {
            Method method = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
            method.setAccessible(true);
            method.invoke(null, phase);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Mixin phase " + phase, e);
        }
    }

    /** Transforms one class and defines it beside its superclass (same package) in the host's loader. */
    private static void define(HostMixinService service, IMixinTransformer transformer, String name) {
        try {
            byte[] bytes = service.bytes(name);
            byte[] transformed = transformer.transformClassBytes(name, name, bytes);
            Class<?> anchor = Class.forName(new ClassReader(bytes).getSuperName().replace('/', '.'), false, service.loader());
            MethodHandles.privateLookupIn(anchor, MethodHandles.lookup()).defineClass(transformed);
        } catch (LinkageError e) {
            throw new IllegalStateException(name + " was loaded before MixinHost.bootstrap()", e);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot define " + name, e);
        }
    }

    /**
     * Gives @Shadow fields their SRG names from the refmap's field entries, as ForgeGradle's reobf does
     * to a mod's mixin classes at build time (Mixin consults its remappers for a shadow field it cannot find).
     */
    private static final class ShadowRemapper implements IRemapper {
        private final Map<String, String> fields = new HashMap<>();

        ShadowRemapper(HostMixinService service) {
            JsonObject config = read(service, CONFIG);
            if (!config.has("refmap")) return;
            for (JsonElement mixin : read(service, config.get("refmap").getAsString()).getAsJsonObject("mappings").asMap().values()) {
                for (Map.Entry<String, JsonElement> entry : mixin.getAsJsonObject().entrySet()) {
                    String ref = entry.getValue().getAsString();
                    int semi = ref.indexOf(';'), colon = ref.indexOf(':');
                    if (ref.startsWith("L") && colon > semi && !ref.contains("(")) {
                        String owner = ref.substring(1, semi), desc = ref.substring(colon + 1);
                        fields.put(owner + "." + entry.getKey() + ":" + desc, ref.substring(semi + 1, colon));
                    }
                }
            }
        }

        private static JsonObject read(HostMixinService service, String resource) {
            try (Reader in = new InputStreamReader(service.getResourceAsStream(resource), StandardCharsets.UTF_8)) {
                return JsonParser.parseReader(in).getAsJsonObject();
            } catch (Exception e) {
                throw new IllegalStateException("Cannot read " + resource, e);
            }
        }

        @Override public String mapFieldName(String owner, String name, String desc) {
            return fields.getOrDefault(owner + "." + name + ":" + desc, name);
        }

        @Override public String mapMethodName(String owner, String name, String desc) { return name; }
        @Override public String map(String typeName) { return typeName; }
        @Override public String unmap(String typeName) { return typeName; }
        @Override public String mapDesc(String desc) { return desc; }
        @Override public String unmapDesc(String desc) { return desc; }
    }
}
