/*
 * Keeps at most one scent position per server level. Each emit overwrites it and stamps it with
 * m_46467_. getScent returns the position until more than SCENT_DURATION has passed, then removes
 * the entry; clear drops it at once.
 */
package com.quameren.zombie;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;

public class ScentManager {

    private static final Map<ServerLevel, ScentData> SCENT_MAP = new ConcurrentHashMap<>();
    private static final long SCENT_DURATION = 200; // 10秒 (20 ticks/sec)

    private record ScentData(BlockPos pos, long timestamp) {
    }

    public static void emitScent(ServerLevel level, BlockPos pos) {
        SCENT_MAP.put(level, new ScentData(pos, level.m_46467_()));
    }

    public static BlockPos getScent(ServerLevel level) {
        ScentData data = SCENT_MAP.get(level);
        if (data == null)
            return null;

        // Exactly 200 later the scent is still returned; it expires from 201 on.
        if (level.m_46467_() - data.timestamp > SCENT_DURATION) {
            SCENT_MAP.remove(level);
            return null;
        }
        return data.pos;
    }

    public static void clear(ServerLevel level) {
        SCENT_MAP.remove(level);
    }
}
