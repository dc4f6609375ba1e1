// Stand-in for Forge 47 and Minecraft 1.20.1: the host's part, what FML and the game would do around the
// mod (load it, run an integrated server and its client, tick, draw). A plain stand-in, not the real thing.
package net.minecraftforge.host;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.serialization.Codec;
import com.mojang.serialization.JsonOps;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import javax.imageio.ImageIO;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.color.item.ItemColors;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundSetEntityMotionPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.blending.Blender;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterColorHandlersEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.ForgeEventFactory;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.host.mixin.MixinHost;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;
import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;

/** Single player: the client with its integrated server, one overworld, the players who joined. */
public class Host {
    public static final String MOD_ANNOTATION = "Lnet/minecraftforge/fml/common/Mod;";

    public final IEventBus modBus = new EventBus();
    public final ForgeRegistry<Codec<? extends ChunkGenerator>> chunkGenerators = new ForgeRegistry<>();
    public final ForgeRegistry<CreativeModeTab> creativeTabs = new ForgeRegistry<>();
    public final Map<EntityType<? extends LivingEntity>, AttributeSupplier> attributes = new HashMap<>();
    public final Minecraft minecraft = new Minecraft(new Window(320, 240));
    public final Map<EntityType<?>, EntityRenderer<?>> renderers = new HashMap<>();
    public final Map<String, PlayerRenderer> skins = new HashMap<>();
    public final ItemColors itemColors = new ItemColors();
    public final Object mod;
    public MinecraftServer server;
    public ServerLevel level;
    public ClientLevel clientLevel;
    public final List<ServerPlayer> players = new ArrayList<>();
    /** The bytes of the mod channels' packets handled in the last tick, sent by the client and sent to clients. */
    public final List<byte[]> toServer = new ArrayList<>(), toClients = new ArrayList<>();
    /** What the world keeps of each player who logged out, by UUID. */
    private final Map<UUID, CompoundTag> playerData = new HashMap<>();
    private final Set<Long> terrainDone = new HashSet<>(), decorated = new HashSet<>();

    private Host() throws ReflectiveOperationException, IOException, URISyntaxException {
        FMLEnvironment.dist = Dist.CLIENT;
        FMLJavaModLoadingContext.set(new FMLJavaModLoadingContext(modBus));
        // Only the first modId in mods.toml is loaded, where FML constructs every mod the file
        // lists.
        mod = findModClass(modId()).getConstructor().newInstance();
        // FML posts these across its loading stages and the client's resource reload, and
        // RegisterEvent for every registry; here all run once, in this order, and only six
        // registries get RegisterEvent.
        modBus.post(new RegisterEvent(null, ForgeRegistries.BLOCKS));
        modBus.post(new RegisterEvent(null, ForgeRegistries.ITEMS));
        modBus.post(new RegisterEvent(null, ForgeRegistries.ENTITY_TYPES));
        modBus.post(new RegisterEvent(null, ForgeRegistries.FEATURES));
        modBus.post(new RegisterEvent(Registries.f_256783_, chunkGenerators));
        modBus.post(new RegisterEvent(Registries.f_279569_, creativeTabs));
        modBus.post(new EntityAttributeCreationEvent(attributes));
        attributes.forEach(DefaultAttributes::put);
        modBus.post(new RegisterKeyMappingsEvent(minecraft.f_91066_));
        EntityRenderersEvent.RegisterLayerDefinitions layers = new EntityRenderersEvent.RegisterLayerDefinitions();
        modBus.post(layers);
        EntityModelSet models = new EntityModelSet(layers.getDefinitions());
        EntityRendererProvider.Context context = new EntityRendererProvider.Context(models);
        EntityRenderersEvent.RegisterRenderers registered = new EntityRenderersEvent.RegisterRenderers();
        modBus.post(registered);
        registered.getProviders().forEach((type, provider) -> renderers.put(type, provider.create(context)));
        skins.put("default", new PlayerRenderer(context, false));
        skins.put("slim", new PlayerRenderer(context, true));
        modBus.post(new EntityRenderersEvent.AddLayers(skins, models));
        modBus.post(new RegisterColorHandlersEvent.Item(itemColors));
    }

    /** Starts the client and its integrated server on the world preset of the mod's data. */
    public static Host start() {
        Host host = load();
        // The seed is fixed at 0, where the game picks a random one when none is given.
        host.startServer(host.presetGenerator(), 0L);
        return host;
    }

    /** Loads the mod on the client (the Mixin config applied first, as Forge's launcher does). */
    public static Host load() {
        MixinHost.bootstrap();
        try {
            return new Host();
        } catch (ReflectiveOperationException | IOException | URISyntaxException e) {
            throw new IllegalStateException("Could not load the mod", e);
        }
    }

    // ---- Loading, as FML does ----

    private static String modId() throws IOException {
        String toml = resource("META-INF/mods.toml");
        Matcher m = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(toml);
        if (!m.find()) throw new IOException("mods.toml names no modId");
        return m.group(1);
    }

    /** The class whose @Mod value is the id, found by reading the classes beside mods.toml. */
    private static Class<?> findModClass(String modId) throws IOException, ReflectiveOperationException, URISyntaxException {
        URL toml = Host.class.getClassLoader().getResource("META-INF/mods.toml");
        Path root = Paths.get(toml.toURI()).getParent().getParent();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".class"))::iterator) {
                String[] found = new String[1];
                new ClassReader(Files.readAllBytes(file)).accept(new ClassVisitor(Opcodes.ASM9) {
                    @Override
                    public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
                        if (!descriptor.equals(MOD_ANNOTATION)) return null;
                        return new AnnotationVisitor(Opcodes.ASM9) {
                            @Override public void visit(String name, Object value) { found[0] = (String) value; }
                        };
                    }
                }, ClassReader.SKIP_CODE);
                if (modId.equals(found[0])) {
                    String name = root.relativize(file).toString().replace(File.separatorChar, '.');
                    return Class.forName(name.substring(0, name.length() - 6));
                }
            }
        }
        throw new ClassNotFoundException("No @Mod(\"" + modId + "\") class");
    }

    public static String resource(String path) throws IOException {
        try (InputStream in = Host.class.getClassLoader().getResourceAsStream(path)) {
            if (in == null) throw new IOException("No resource " + path);
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static JsonObject json(ResourceLocation id, String folder) throws IOException {
        String text = resource("data/" + id.m_135827_() + "/" + folder + "/" + id.m_135815_() + ".json");
        return JsonParser.parseString(text).getAsJsonObject();
    }

    /** The overworld generator of the preset that the normal presets tag lists, decoded by its codec. */
    public ChunkGenerator presetGenerator() {
        try {
            JsonObject tag = JsonParser.parseString(resource("data/minecraft/tags/worldgen/world_preset/normal.json")).getAsJsonObject();
            ResourceLocation preset = new ResourceLocation(tag.getAsJsonArray("values").get(0).getAsString());
            JsonObject generator = json(preset, "worldgen/world_preset").getAsJsonObject("dimensions")
                    .getAsJsonObject("minecraft:overworld").getAsJsonObject("generator");
            Codec<? extends ChunkGenerator> codec = chunkGenerators.getValue(new ResourceLocation(generator.get("type").getAsString()));
            return codec.parse(JsonOps.INSTANCE, generator).getOrThrow(false, e -> { });
        } catch (IOException e) {
            throw new IllegalStateException("Could not read the world preset", e);
        }
    }

    // ---- The server ----

    public void startServer(ChunkGenerator generator, long seed) {
        players.clear();
        playerData.clear();
        terrainDone.clear();
        decorated.clear();
        server = new MinecraftServer();
        level = new ServerLevel(generator, seed);
        server.addLevel(level);
        clientLevel = new ClientLevel(level);
        minecraft.f_91073_ = clientLevel;
        minecraft.setSingleplayerServer(server);
        MinecraftForge.EVENT_BUS.post(new ServerStartingEvent(server));
    }

    /** Makes chunks as Minecraft does: terrain for them and their neighbours, then their decoration. */
    public void makeChunks(int minX, int minZ, int maxX, int maxZ) {
        ChunkGenerator generator = level.m_7726_().m_8481_();
        for (int x = minX - 1; x <= maxX + 1; x++) {
            for (int z = minZ - 1; z <= maxZ + 1; z++) {
                if (!terrainDone.add(ChunkAccess.key(x, z))) continue;
                ChunkAccess chunk = new ChunkAccess(new ChunkPos(x, z));
                // Only noise filling and biome decoration run, with a fresh RandomState and an
                // empty StructureManager per chunk; the game also runs structure, surface, carver
                // and light steps.
                generator.m_213974_(Runnable::run, Blender.m_190153_(), new RandomState(),
                        new StructureManager(), chunk).join();
                level.addChunk(chunk);
            }
        }
        for (int x = minX; x <= maxX; x++) {
            for (int z = minZ; z <= maxZ; z++) {
                if (decorated.add(ChunkAccess.key(x, z))) {
                    generator.m_213609_(new WorldGenRegion(level), level.m_46745_(new BlockPos(x << 4, 0, z << 4)), new StructureManager());
                }
            }
        }
    }

    /** Places a placed feature by its id as Minecraft does: placed feature, configured feature, feature. */
    @SuppressWarnings("unchecked")
    public boolean placeFeature(String placedFeature, BlockPos origin) {
        try {
            JsonObject placed = json(new ResourceLocation(placedFeature), "worldgen/placed_feature");
            JsonObject configured = json(new ResourceLocation(placed.get("feature").getAsString()), "worldgen/configured_feature");
            Feature<NoneFeatureConfiguration> feature = (Feature<NoneFeatureConfiguration>)
                    ForgeRegistries.FEATURES.getValue(new ResourceLocation(configured.get("type").getAsString()));
            // Neither the configured feature's config nor the placement modifiers are read: the
            // feature gets NoneFeatureConfiguration at the given origin, where the game decodes
            // both from the JSON.
            return feature.m_225028_(NoneFeatureConfiguration.f_67816_, new WorldGenRegion(level),
                    level.m_7726_().m_8481_(), level.m_213780_(), origin);
        } catch (IOException e) {
            throw new IllegalStateException("No placed feature " + placedFeature, e);
        }
    }

    // ---- Players ----

    /** A player joins with its client-side copy (same UUID and id): where it left, or at the world spawn. */
    public ServerPlayer join(String name) {
        // The UUID hashes the bare name, whereas the game's offline mode hashes "OfflinePlayer:"
        // plus the name, so ids here differ from a real offline world's.
        ServerPlayer player = newPlayer(name, UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8)));
        CompoundTag saved = playerData.get(player.m_20148_());
        // Saved data lives only in memory and startServer clears it, where the game reads the
        // world's player data files.
        if (saved != null) {
            player.m_20258_(saved);
        } else {
            BlockPos spawn = level.m_220360_();
            player.m_6034_(spawn.m_123341_() + 0.5, spawn.m_123342_(), spawn.m_123343_() + 0.5);
        }
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        syncClientCopies();
        return player;
    }

    private ServerPlayer newPlayer(String name, UUID uuid) {
        ServerPlayer player = new ServerPlayer(server, level, name);
        player.m_20084_(uuid);
        level.m_7967_(player);
        players.add(player);
        LocalPlayer local = new LocalPlayer(clientLevel, name, uuid);
        local.m_20234_(player.m_19879_());
        minecraft.f_91074_ = local;
        // The client level holds the players it sees (as ClientLevel.addPlayer does), so packets naming one find it.
        dropClientCopy(uuid);
        clientLevel.m_7967_(local);
        return player;
    }

    private void dropClientCopy(UUID uuid) {
        clientLevel.getAllEntities().stream().filter(e -> e.m_20148_().equals(uuid)).forEach(clientLevel::removeEntity);
    }

    /** The player dies and respawns: a new ServerPlayer, cloned from the old one. */
    public ServerPlayer dieAndRespawn(ServerPlayer original) {
        original.m_6667_(new DamageSource("generic", null));
        players.remove(original);
        ServerPlayer respawned = newPlayer(original.m_7755_().getString(), original.m_20148_());
        respawned.m_9015_(original, false);
        // Forge also posts PlayerRespawnEvent once the respawned player is in the world; only
        // Clone is posted here.
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(respawned, original));
        return respawned;
    }

    /** The player logs out: the world keeps its data, and it is gone from the level. */
    public void logOut(ServerPlayer player) {
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        players.remove(player);
        playerData.put(player.m_20148_(), player.m_20240_(new CompoundTag()));
        player.m_146870_();
        dropClientCopy(player.m_20148_());
        minecraft.f_91074_ = null;
    }

    public LocalPlayer clientPlayer() { return minecraft.f_91074_; }

    public ServerPlayer serverPlayer(Player client) {
        return players.stream().filter(p -> p.m_20148_().equals(client.m_20148_())).findFirst().orElseThrow();
    }

    // ---- What a player does ----

    public void holdKey(KeyMapping key, boolean down) { key.setDown(down); }

    public void clickKey(KeyMapping key) { key.click(); }

    /** Uses the item in the hand (m_7203_); an item that starts being used finishes after its ticks. */
    public InteractionResult useItem(Player player, InteractionHand hand) {
        // The player is ticked in a loop until it stops using the item, so no level time passes,
        // unlike the game's one use tick per game tick.
        InteractionResult result = player.m_21120_(hand).m_41682_(player.m_9236_(), player, hand).m_19089_();
        while (player.m_6117_()) player.m_8119_();
        return result;
    }

    private static BlockHitResult topFace(BlockPos pos) {
        return new BlockHitResult(new Vec3(pos.m_123341_() + 0.5, pos.m_123342_() + 1, pos.m_123343_() + 0.5), Direction.UP, pos, false);
    }

    /** Uses the block on both sides, the client first, as Minecraft does; returns the client's result. */
    public InteractionResult useBlock(ServerPlayer player, BlockPos pos) {
        BlockHitResult hit = topFace(pos);
        // Neither side falls back to the held item's useOn when the block does not consume the
        // click, as the game's interaction code does.
        InteractionResult client = clientLevel.m_8055_(pos).m_60734_().m_6227_(clientLevel.m_8055_(pos), clientLevel, pos, clientPlayer(), InteractionHand.MAIN_HAND, hit);
        level.m_8055_(pos).m_60734_().m_6227_(level.m_8055_(pos), level, pos, player, InteractionHand.MAIN_HAND, hit);
        return client;
    }

    /** Uses the item in the hand on the block's top face (useOn), on the server. */
    public InteractionResult useItemOn(ServerPlayer player, InteractionHand hand, BlockPos pos) {
        return player.m_21120_(hand).m_41661_(new UseOnContext(player, hand, topFace(pos)));
    }

    /** The entity jumps (Minecraft's jump, which posts LivingJumpEvent). */
    public void jump(LivingEntity entity) { entity.m_6135_(); }

    public boolean hurt(LivingEntity entity, float amount) { return entity.m_6469_(new DamageSource("generic", null), amount); }

    /** A mob spawns (m_6518_ after Forge's FinalizeSpawn) and joins the level; returns whether it joined. */
    public boolean spawn(Mob mob, MobSpawnType type) {
        ForgeEventFactory.onFinalizeSpawn(mob, level, type);
        return level.m_7967_(mob);
    }

    // ---- Ticks and frames ----

    public void tick() {
        syncClientCopies();
        // Only the START phase is posted; Forge also posts ClientTickEvent END after the client's
        // tick and ServerTickEvent around the server's.
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        toServer.clear();
        toClients.clear();
        for (SimpleChannel channel : NetworkRegistry.channels()) {
            for (SimpleChannel.Packet p : channel.drainToServer()) {
                toServer.add(p.data());
                // Each packet is handled at once and credited to the current client player, where
                // the game sends it over the connection to the server thread.
                channel.receive(p.data(), serverPlayer(clientPlayer()));
            }
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.START, level));
        for (Entity entity : level.getAllEntities()) {
            if (!(entity instanceof Player) && entity.m_6084_()) entity.m_8119_();
        }
        for (ServerPlayer player : List.copyOf(players)) player.m_8119_();
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.END, level));
        for (SimpleChannel channel : NetworkRegistry.channels()) {
            for (SimpleChannel.Packet p : channel.drainToClients()) {
                toClients.add(p.data());
                // Each to-client packet is handled once with no sender for the single local
                // client, whichever players it was addressed to.
                channel.receive(p.data(), null);
            }
        }
        for (ServerPlayer player : players) {
            if (player.f_19812_) { // a velocity the server set is sent to the player's client
                player.f_8906_.m_9829_(new ClientboundSetEntityMotionPacket(player));
                player.f_19812_ = false;
            }
            for (Packet packet : player.f_8906_.deliver()) {
                if (packet instanceof ClientboundSetEntityMotionPacket motion) {
                    Entity copy = clientLevel.m_6815_(motion.getId());
                    if (copy != null) copy.m_20256_(motion.getMotion());
                }
            }
        }
        level.tickTime();
    }

    /** As the connection does, each client copy takes its server player's position, rotation, ground and items. */
    private void syncClientCopies() {
        for (ServerPlayer player : players) {
            if (!(clientLevel.m_6815_(player.m_19879_()) instanceof Player copy)) continue;
            copy.m_7678_(player.m_20185_(), player.m_20186_(), player.m_20189_(), player.m_146908_(), player.m_146909_());
            copy.m_6853_(player.m_20096_());
            Inventory from = player.m_150109_(), to = copy.m_150109_();
            for (int slot = 0; slot < from.m_6643_(); slot++) to.m_6836_(slot, from.m_8020_(slot).m_41777_());
            to.f_35977_ = from.f_35977_;
        }
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) tick();
    }

    /** Draws a frame: camera angles, the client player through its renderer, the HUD overlays. */
    public Frame frame(float partialTick) {
        LocalPlayer player = clientPlayer();
        ViewportEvent.ComputeCameraAngles camera = new ViewportEvent.ComputeCameraAngles(partialTick, player.m_146908_(), player.m_146909_(), 0F);
        MinecraftForge.EVENT_BUS.post(camera);
        PoseStack pose = new PoseStack();
        List<float[]> vertices = new ArrayList<>();
        // Every client player gets the default model, where the game picks default or slim by
        // skin; 0xF000F0 is full brightness, where the game uses the light at the player.
        skins.get("default").render(player, player.m_146908_(), partialTick, pose, type -> (x, y, z, r, g, b, a, u, v, overlay, light) ->
                vertices.add(new float[] {x, y, z, r, g, b, a}), 0xF000F0);
        Window window = minecraft.m_91268_();
        GuiGraphics gui = new GuiGraphics(new BufferedImage(window.m_85445_(), window.m_85446_(), BufferedImage.TYPE_INT_ARGB));
        // Only Post events go out and nothing draws the vanilla HUD, so the image holds only what
        // listeners draw; Forge posts Pre and Post around each overlay it draws.
        for (VanillaGuiOverlay overlay : VanillaGuiOverlay.values()) {
            MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Post(window, gui, partialTick, overlay.type()));
        }
        return new Frame(camera, pose, vertices, gui.image());
    }

    /** What a frame showed. */
    public record Frame(ViewportEvent.ComputeCameraAngles camera, PoseStack pose, List<float[]> vertices, BufferedImage image) {
        public void save(File file) throws IOException {
            file.getParentFile().mkdirs();
            ImageIO.write(image, "png", file);
        }
    }
}
