// Stand-in for Forge 47 and Minecraft 1.20.1: the host's example start, not the real game.
package net.minecraftforge.host;

import java.io.File;
import java.util.Map;
import java.util.TreeMap;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;

/** Starts single player, makes the chunks around the beach spawn, joins a player, runs 40 ticks, draws a frame. */
public class Example {
    public static void main(String[] args) throws Exception {
        Host host = Host.start();
        BlockPos spawn = host.level.m_220360_();
        int cx = spawn.m_123341_() >> 4, cz = spawn.m_123343_() >> 4;
        host.makeChunks(cx - 2, cz - 2, cx + 2, cz + 2);
        ServerPlayer player = host.join("Player");
        host.tick(40);
        File frame = new File("target/example-frame.png");
        host.frame(0F).save(frame);

        Map<String, Integer> blocks = new TreeMap<>();
        for (int x = (cx - 2) << 4; x < (cx + 3) << 4; x++) {
            for (int z = (cz - 2) << 4; z < (cz + 3) << 4; z++) {
                for (int y = host.level.m_141937_(); y < host.level.m_141937_() + host.level.m_141928_(); y++) {
                    blocks.merge(host.level.m_8055_(new BlockPos(x, y, z)).m_60734_().toString(), 1, Integer::sum);
                }
            }
        }
        System.out.println("World spawn: " + spawn);
        System.out.printf("Player %s at (%.1f, %.1f, %.1f) facing %.0f after %d ticks%n", player.m_7755_().getString(),
                player.m_20185_(), player.m_20186_(), player.m_20189_(), player.m_146908_(), host.level.m_46467_());
        System.out.println("Blocks in the 5x5 chunks around the spawn: " + blocks);
        System.out.println("Frame written to " + frame);
    }
}
