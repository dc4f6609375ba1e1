package com.quameren.world.dimension;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BedPart;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.RailShape;
import net.minecraft.world.level.chunk.ChunkGenerator;

/**
 * Each helper draws from rand in a fixed order, so adding, removing or reordering a draw changes
 * every later choice for the same RandomSource state.
 */
public class QuameRenChunkGenerator extends ChunkGenerator {

    private void placeAptBedroom(WorldGenLevel level, int x1, int z1, int x2, int z2, int yo, int floorH, RandomSource rand) {
        int rw = x2 - x1;
        int rd = z2 - z1;
        // Rooms under 2 wide or deep are skipped; placeMegaApartment always passes 6 by 6.
        if (rw < 2 || rd < 2) return;

        // Bed (2 blocks: foot and head)
        BlockPos footPos = new BlockPos(x1 + 1, yo + 1, z1 + 1);
        BlockPos headPos = new BlockPos(x1 + 1, yo + 1, z1);
        // Both halves are checked before either is set, so a half bed is never left behind. Facing
        // north puts the head at z1, the low-z side.
        if (level.m_46859_(footPos) && level.m_46859_(headPos) && x1 + 1 <= x2 && z1 + 1 <= z2) {
            Block bed = rand.m_188499_() ? Blocks.f_50028_ : Blocks.f_50066_;
            BlockState bedFoot = bed.m_49966_().m_61124_(BlockStateProperties.f_61374_, Direction.NORTH)
                .m_61124_(BlockStateProperties.f_61391_, BedPart.FOOT);
            BlockState bedHead = bed.m_49966_().m_61124_(BlockStateProperties.f_61374_, Direction.NORTH)
                .m_61124_(BlockStateProperties.f_61391_, BedPart.HEAD);
            level.m_7731_(footPos, bedFoot, 2);
            level.m_7731_(headPos, bedHead, 2);
        }

        // Nightstand + lit candle
        placeIfEmpty(level, x1, yo + 1, z1, Blocks.f_50618_.m_49966_());
        // The candle sits on top of the nightstand at x1, z1, beside the bed head.
        placeIfEmpty(level, x1, yo + 2, z1, Blocks.f_152482_.m_49966_()
            .m_61124_(BlockStateProperties.f_61443_, true));

        // Wardrobe
        if (rw > 3) {
            placeIfEmpty(level, x2, yo + 1, z2, Blocks.f_50618_.m_49966_());
            placeIfEmpty(level, x2, yo + 2, z2, Blocks.f_50618_.m_49966_());
        }

        // Plant
        if (x1 + 2 <= x2) {
            placeIfEmpty(level, x1 + 2, yo + 1, z1 + 1,
                rand.m_188499_() ? Blocks.f_50336_.m_49966_() : Blocks.f_50339_.m_49966_());
        }

        // Loot chest
        IslandShapeHelper.Zone bZone = IslandShapeHelper.getZone(x1, z1);
        if (rw > 2 && rd > 2) {
            placeLootChest(level, x2 - 1, yo + 1, z2 - 1, bZone, rand);
        }

        // This replaces one block of the floor slab beside the bed foot, and it is set
        // unconditionally, unlike the furniture around it.
        level.m_7731_(new BlockPos(x1, yo, z1 + 1), Blocks.f_50141_.m_49966_(), 2);

        // Hanging ceiling light
        if (floorH > 2) {
            // With floorH 4 the light hangs at yo + 3, the row just under the next slab.
            placeIfEmpty(level, x1 + rw / 2, yo + floorH - 1, z1 + rd / 2,
                Blocks.f_50681_.m_49966_().m_61124_(
                    BlockStateProperties.f_61435_, true));
        }
    }

    private void placeAptUtility(WorldGenLevel level, int x1, int z1, int x2, int z2, int yo, RandomSource rand) {
        int rw = x2 - x1;
        int rd = z2 - z1;
        if (rw < 2 || rd < 2) return;

        // Floor
        for (int x = x1; x <= x2; x++) {
            for (int z = z1; z <= z2; z++) {
                // This replaces the building's floor slab under the room rather than adding a
                // layer on top.
                level.m_7731_(new BlockPos(x, yo, z), Blocks.f_50542_.m_49966_(), 2);
            }
        }

        // Toilet
        placeIfEmpty(level, x2, yo + 1, z2,
            Blocks.f_50284_.m_49966_().m_61124_(
                BlockStateProperties.f_61374_, Direction.NORTH));

        // Sink
        placeIfEmpty(level, x2, yo + 1, z1,
            Blocks.f_50256_.m_49966_());

        // Bathtub
        placeIfEmpty(level, x1, yo + 1, z1, Blocks.f_50715_.m_49966_());

        // Mirror / shelf
        if (rw > 2) {
            placeIfEmpty(level, x1, yo + 1, z2, Blocks.f_50618_.m_49966_());
        }

        // Loot chest
        IslandShapeHelper.Zone uZone = IslandShapeHelper.getZone(x1, z1);
        if (rw > 2 && rd > 2) {
            placeLootChest(level, x1 + 1, yo + 1, z2 - 1, uZone, rand);
        }

        // Ceiling light
        placeIfEmpty(level, x1 + rw / 2, yo + 3, z1 + rd / 2, Blocks.f_50681_.m_49966_());
    }

    private void placeMegaApartment(WorldGenLevel level, int centerX, int centerZ, long seed, RandomSource rand) {
        int baseY = IslandShapeHelper.getTerrainY(centerX, centerZ);
        int maxFloors = IslandShapeHelper.getMaxFloors(centerX, centerZ);

        // Size
        int w = 48 + rand.m_188503_(17);
        int d = 48 + rand.m_188503_(17);
        // There are always at least 10 floors. When maxFloors is 10 or less the bound clamps to 1;
        // otherwise the range is 10 to maxFloors.
        int floors = 10 + rand.m_188503_(Math.max(1, maxFloors - 9));
        int floorH = 4;

        int bx = centerX - w / 2;
        int bz = centerZ - d / 2;
        // The extra block adds a slab at y = floors * floorH, where inF is 0, as the top storey's
        // ceiling. For example, 10 floors give totalH 41 and the roof row at baseY + 41.
        int totalH = floors * floorH + 1;

        int palette = rand.m_188503_(10);
        BlockState wall = getWallBlock(palette);
        BlockState wallAlt = getWallAltBlock(palette);
        BlockState floor = getFloorBlock(palette);
        BlockState glass = getGlassBlock(palette);

        // Foundation
        for (int x = 0; x < w; x++) {
            for (int z = 0; z < d; z++) {
                // Fill downward (up to 6 blocks) until a non-empty block is reached
                for (int dy = -1; dy >= -6; dy--) {
                    // This fills only the gap directly under the footprint, at most 6 blocks deep.
                    // A column stops at its first non-empty block, so deeper voids remain.
                    BlockPos fp = new BlockPos(bx + x, baseY + dy, bz + z);
                    if (!level.m_46859_(fp)) break;
                    level.m_7731_(fp, Blocks.f_50069_.m_49966_(), 2);
                }
            }
        }

        // Shell
        for (int y = 0; y < totalH; y++) {
            // inF 0 is the floor slab of each 4-block storey, and walls, windows and partitions
            // fill inF 1 to 3.
            int inF = y % floorH;
            for (int x = 0; x < w; x++) {
                for (int z = 0; z < d; z++) {
                    BlockPos pos = new BlockPos(bx + x, baseY + y, bz + z);
                    boolean wx = x == 0 || x == w - 1;
                    boolean wz = z == 0 || z == d - 1;
                    boolean isW = wx || wz;
                    boolean isCor = wx && wz;

                    if (inF == 0) {
                        level.m_7731_(pos, floor, 2);
                    } else if (isW) {
                        if (inF >= 1 && inF <= 2 && !isCor) {
                            // Windows go in every third column on the lower two rows of each
                            // storey, and corner columns stay solid.
                            boolean win = (wx && (z % 3 == 1)) || (wz && (x % 3 == 1));
                            if (win) {
                                level.m_7731_(pos, orientGlass(glass, wx), 2);
                            } else {
                                level.m_7731_(pos, wall, 2);
                            }
                        } else {
                            level.m_7731_(pos, wall, 2);
                        }
                    }

                    if (!isW && inF > 0 && inF < floorH && x % 8 == 0 && z % 8 == 0) {
                        level.m_7731_(pos, wall, 2);
                    }
                    if (!isW && inF > 0 && inF < floorH) {
                        // Partition walls run along multiples of 8 but start at offset 2, so the
                        // cell at offset 1 beside each post stays open as a doorway. The x > 0 and
                        // x < w - 1 bounds keep them off the outer walls.
                        if (x > 0 && x < w - 1 && x % 8 == 0 && z % 8 >= 2) level.m_7731_(pos, wallAlt, 2);
                        if (z > 0 && z < d - 1 && z % 8 == 0 && x % 8 >= 2) level.m_7731_(pos, wallAlt, 2);
                    }
                }
            }
        }

        // Roof
        for (int x = 0; x < w; x++) {
            for (int z = 0; z < d; z++) {
                BlockPos rp = new BlockPos(bx + x, baseY + totalH, bz + z);
                boolean edge = x == 0 || x == w - 1 || z == 0 || z == d - 1;
                level.m_7731_(rp, edge ? Blocks.f_50609_.m_49966_() : Blocks.f_50405_.m_49966_(), 2);
            }
        }

        // Rooftop units: each is a 2x2 base, an iron block layer,
        // and a ring of curved rails on top
        RailShape[][] railO = {
            {RailShape.SOUTH_EAST, RailShape.SOUTH_WEST},
            {RailShape.NORTH_EAST, RailShape.NORTH_WEST}
        };
        int numAC = 4 + rand.m_188503_(6); // 4-9 units
        for (int ac = 0; ac < numAC; ac++) {
            // acX ranges from 2 to w - 4, so with dx the unit stays inside the roof edge at w - 1.
            // Units may overlap one another.
            int acX = 2 + rand.m_188503_(Math.max(1, w - 5));
            int acZ = 2 + rand.m_188503_(Math.max(1, d - 5));
            // railO is read as [dz][dx], so each corner rail curves toward its two neighbours in
            // the 2x2 (the dx 0, dz 0 corner turns south-east) and the four rails close a loop.
            for (int dx = 0; dx < 2; dx++) {
                for (int dz = 0; dz < 2; dz++) {
                    BlockPos roofPos = new BlockPos(bx + acX + dx, baseY + totalH, bz + acZ + dz);
                    level.m_7731_(roofPos, Blocks.f_50470_.m_49966_(), 2);
                    BlockPos ironPos = roofPos.m_7494_();
                    level.m_7731_(ironPos, Blocks.f_50075_.m_49966_(), 2); // iron block
                    // Rail
                    level.m_7731_(ironPos.m_7494_(), Blocks.f_50156_.m_49966_()
                        .m_61124_(BlockStateProperties.f_61403_, railO[dz][dx]), 2);
                }
            }
        }

        // Entrance openings (2 wide, 2 tall)
        for (int e = 8; e < w - 2; e += 16) {
            int doorX = bx + e;
            for (int dz : new int[]{0, d - 1}) {
                level.m_7731_(new BlockPos(doorX, baseY + 1, bz + dz), Blocks.f_50016_.m_49966_(), 2);
                level.m_7731_(new BlockPos(doorX, baseY + 2, bz + dz), Blocks.f_50016_.m_49966_(), 2);
                level.m_7731_(new BlockPos(doorX + 1, baseY + 1, bz + dz), Blocks.f_50016_.m_49966_(), 2);
                level.m_7731_(new BlockPos(doorX + 1, baseY + 2, bz + dz), Blocks.f_50016_.m_49966_(), 2);
            }
        }
        for (int e = 8; e < d - 2; e += 16) {
            level.m_7731_(new BlockPos(bx, baseY + 1, bz + e), Blocks.f_50016_.m_49966_(), 2);
            level.m_7731_(new BlockPos(bx, baseY + 2, bz + e), Blocks.f_50016_.m_49966_(), 2);
            level.m_7731_(new BlockPos(bx + w - 1, baseY + 1, bz + e), Blocks.f_50016_.m_49966_(), 2);
            level.m_7731_(new BlockPos(bx + w - 1, baseY + 2, bz + e), Blocks.f_50016_.m_49966_(), 2);
        }

        // Interior rooms (8x8 grid)
        for (int fl = 0; fl < floors; fl++) {
            int yo = baseY + fl * floorH;
            // Rooms are 7 cells wide (rx to rx + 6), sitting between partitions at multiples of 8.
            // The bound keeps rx + 6 inside the outer wall.
            for (int rx = 1; rx < w - 7; rx += 8) {
                for (int rz = 1; rz < d - 7; rz += 8) {
                    // Adding fl shifts the pattern each storey, so rooms stacked in one column
                    // cycle through all four types.
                    int roomType = ((rx / 8) + (rz / 8) + fl) % 4;
                    int rx1 = bx + rx, rz1 = bz + rz;
                    int rx2 = bx + rx + 6, rz2 = bz + rz + 6;

                    switch (roomType) {
                        case 0 -> placeAptLiving(level, rx1, rz1, rx2, rz2, yo, floorH, rand);
                        case 1 -> placeAptKitchen(level, rx1, rz1, rx2, rz2, yo, floorH, rand);
                        case 2 -> placeAptBedroom(level, rx1, rz1, rx2, rz2, yo, floorH, rand);
                        case 3 -> placeAptUtility(level, rx1, rz1, rx2, rz2, yo, rand);
                    }
                }
            }
        }

        // Ceiling lights
        for (int fl = 0; fl < floors; fl++) {
            int yo = baseY + fl * floorH;
            // Offset 4 puts one light in the middle of each 8-block bay.
            for (int lx = 4; lx < w; lx += 8) {
                for (int lz = 4; lz < d; lz += 8) {
                    placeIfEmpty(level, bx + lx, yo + floorH - 1, bz + lz,
                        Blocks.f_50681_.m_49966_().m_61124_(
                            BlockStateProperties.f_61435_, true));
                }
            }
        }

        // Stairwells
        for (int stairOff = 1; stairOff < w - floorH; stairOff += 16) {
            for (int fl = 0; fl < floors; fl++) {
                // yo here is an offset from baseY, not an absolute height as in the room and light
                // loops, and sy adds baseY back. For example, fl 2 gives yo 8 and steps at baseY +
                // 9 to baseY + 12.
                int yo = fl * floorH;
                for (int step = 0; step < floorH && stairOff + step < w - 1; step++) {
                    int sx = bx + stairOff + step;
                    // Each step rises one block, so a 4-step flight ends at yo + floorH, the level
                    // of the next floor slab, and its last step replaces a slab block.
                    int sy = baseY + yo + step + 1;

                    // Step facing east
                    level.m_7731_(new BlockPos(sx, sy, bz + 1),
                        Blocks.f_50194_.m_49966_()
                            .m_61124_(BlockStateProperties.f_61374_, Direction.EAST), 2);

                    // Shaft above stairs
                    for (int cz = bz + 1; cz <= Math.min(bz + 2, bz + d - 2); cz++) {
                        // Clearing three blocks above every step cuts the opening through the next
                        // floor slab. The shaft is two wide, at bz + 1 and bz + 2, because d is
                        // always at least 48.
                        level.m_7731_(new BlockPos(sx, sy + 1, cz), Blocks.f_50016_.m_49966_(), 2);
                        level.m_7731_(new BlockPos(sx, sy + 2, cz), Blocks.f_50016_.m_49966_(), 2);
                        level.m_7731_(new BlockPos(sx, sy + 3, cz), Blocks.f_50016_.m_49966_(), 2);
                    }
                }

                // Clear headroom past the top step of the flight
                int topSx = bx + stairOff + floorH;
                int topSy = baseY + yo + floorH + 1;
                if (topSx < bx + w - 1) {
                    for (int cz = bz + 1; cz <= Math.min(bz + 2, bz + d - 2); cz++) {
                        level.m_7731_(new BlockPos(topSx, topSy, cz),
                            Blocks.f_50016_.m_49966_(), 2);
                        level.m_7731_(new BlockPos(topSx, topSy + 1, cz),
                            Blocks.f_50016_.m_49966_(), 2);
                    }
                }
            }
        }
    }

    private void placeShopBuilding(WorldGenLevel level, int cx, int cz, int baseY, int w, int d, int palette, BlockState wall, BlockState wallAlt, BlockState floor, BlockState glass, RandomSource rand) {
        int bx = cx - w / 2;
        int bz = cz - d / 2;
        // There is a 30% chance of 8 high, and the roof always sits at baseY + h.
        int h = 4 + (rand.m_188501_() < 0.3f ? 4 : 0); // высота 4 или 8

        // Пол и стены
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                for (int z = 0; z < d; z++) {
                    BlockPos pos = new BlockPos(bx + x, baseY + y, bz + z);
                    boolean wx = x == 0 || x == w - 1;
                    boolean wz = z == 0 || z == d - 1;
                    boolean isW = wx || wz;

                    if (y == 0) {
                        level.m_7731_(pos, floor, 2); // Пол
                    } else if (isW) {
                        // Передняя стена - стеклянные витрины на уровне 1-2
                        if (z == 0 && !wx && y <= 2) {
                            // Широкие окна для магазина
                            if (rand.m_188501_() > 0.2f) {
                                // About 20% of front cells are left unset, so whatever was there
                                // before stays.
                                level.m_7731_(pos, orientGlass(glass, false), 2);
                            }
                        } else {
                            level.m_7731_(pos, rand.m_188501_() < 0.15f ? wallAlt : wall, 2); // 15% decorative wall
                        }
                    }
                }
            }
        }

        // Крыша
        for (int x = 0; x < w; x++) {
            for (int z = 0; z < d; z++) {
                level.m_7731_(new BlockPos(bx + x, baseY + h, bz + z), Blocks.f_50405_.m_49966_(), 2);
            }
        }

        // Вывеска (перед передней стеной)
        // Случайный цвет шерсти для разнообразия
        BlockState wool;
        switch (rand.m_188503_(6)) {
            case 0 -> wool = Blocks.f_50108_.m_49966_();
            case 1 -> wool = Blocks.f_50105_.m_49966_();
            case 2 -> wool = Blocks.f_50107_.m_49966_();
            case 3 -> wool = Blocks.f_50098_.m_49966_();
            case 4 -> wool = Blocks.f_50042_.m_49966_();
            default -> wool = Blocks.f_50041_.m_49966_();
        }

        for (int x = 0; x < w; x++) {
            // The sign stands outside the front wall at bz - 1 and bz - 2, fixed at baseY + 3 even
            // for 8-high shops.
            level.m_7731_(new BlockPos(bx + x, baseY + 3, bz - 1), wool, 2);
            if (rand.m_188501_() > 0.2f) { // Второй ряд вывески (с вероятностью 80%)
                level.m_7731_(new BlockPos(bx + x, baseY + 3, bz - 2), wool, 2);
            }
        }

        // Прилавок (барная стойка)
        for (int x = 1; x < w - 1; x++) {
            level.m_7731_(new BlockPos(bx + x, baseY + 1, bz + d - 2), Blocks.f_50398_.m_49966_(), 2);
        }

        // Вход
        level.m_7731_(new BlockPos(bx + w / 2, baseY + 1, bz), Blocks.f_50016_.m_49966_(), 2);
        // The entrance is cut after the glass, so it always opens at w / 2.
        level.m_7731_(new BlockPos(bx + w / 2, baseY + 2, bz), Blocks.f_50016_.m_49966_(), 2);

        // Свет
        level.m_7731_(new BlockPos(bx, baseY + 3, bz), Blocks.f_50681_.m_49966_(), 2);
    }

    private void placeWarehouse(WorldGenLevel level, int cx, int cz, int baseY, int w, int d, BlockState wall, BlockState wallAlt, BlockState floor, boolean bombed, RandomSource rand) {
        int bx = cx - w / 2;
        int bz = cz - d / 2;
        int floorH = 6;
        int floors = 2 + rand.m_188503_(2); // 2-3 этажа
        // The loop lays no top slab, so the roof row at baseY + totalH closes the box.
        int totalH = floors * floorH;

        // Сердцевина взрыва: сферическая дырка от центра (радиус 4-7 блоков)
        int bombX = w / 2;
        int bombZ = d / 2;
        // The blast centre is the middle of the box; for example, w 20, d 16 and 2 floors give
        // (10, 6, 8).
        int bombY = totalH / 2;
        // The radius is 0 when not bombed, so the distance test never skips a cell.
        int bombR = bombed ? 4 + rand.m_188503_(4) : 0; // 4-7 блоков радиус

        for (int y = 0; y < totalH; y++) {
            for (int x = 0; x < w; x++) {
                for (int z = 0; z < d; z++) {
                    // Cells inside the sphere are skipped, not cleared, so anything already there
                    // stays. Floor slabs and columns are cut as well.
                    if (bombed) {
                        // Сферический ореол взрыва пробивает центр
                        double dist = Math.sqrt((x - bombX) * (x - bombX) + (y - bombY) * (y - bombY) + (z - bombZ) * (z - bombZ));
                        // Дырка в радиусе bombR
                        if (dist < bombR) continue;
                    }

                    BlockPos pos = new BlockPos(bx + x, baseY + y, bz + z);
                    boolean wx = x == 0 || x == w - 1;
                    boolean wz = z == 0 || z == d - 1;
                    boolean isW = wx || wz;

                    int inF = y % floorH;

                    if (inF == 0) {
                        level.m_7731_(pos, floor, 2);
                    } else if (isW) {
                        // Стены (20% альтернативный блок)
                        level.m_7731_(pos, rand.m_188501_() < 0.2f ? wallAlt : wall, 2);
                    }

                    // Колонны (Iron Block)
                    if (!isW && x % 5 == 0 && z % 5 == 0 && inF > 0) {
                        level.m_7731_(pos, Blocks.f_50075_.m_49966_(), 2);
                    }
                }
            }
        }

        // Крыша с провалами
        for (int x = 0; x < w; x++) {
            for (int z = 0; z < d; z++) {
                if (rand.m_188501_() < 0.1f) continue; // 10% блоков крыши пропущено
                level.m_7731_(new BlockPos(bx + x, baseY + totalH, bz + z), Blocks.f_50376_.m_49966_(), 2);
            }
        }

        // Центральные ворота-вход
        for (int dx = -1; dx <= 1; dx++) {
            for (int dy = 1; dy <= 4; dy++) {
                level.m_7731_(new BlockPos(bx + w / 2 + dx, baseY + dy, bz), Blocks.f_50016_.m_49966_(), 2);
            }
        }

        // Ящики на первом этаже, иногда в два яруса
        for (int i = 0; i < 8; i++) {
            // bxr and bzr fall in 1 to w - 2 and 1 to d - 2, inside the walls.
            int bxr = 1 + rand.m_188503_(w - 2);
            int bzr = 1 + rand.m_188503_(d - 2);
            BlockPos bp = new BlockPos(bx + bxr, baseY + 1, bz + bzr);
            if (level.m_46859_(bp)) {
                level.m_7731_(bp, Blocks.f_50618_.m_49966_(), 2);
                if (rand.m_188501_() < 0.3f && level.m_46859_(bp.m_7494_())) {
                    level.m_7731_(bp.m_7494_(), Blocks.f_50618_.m_49966_(), 2);
                }
            }
        }
    }

    private void placeBombCraters(WorldGenLevel level, int sx, int sz, long seed, RandomSource rand) {
        // Only about 8% of calls make a crater.
        if (rand.m_188501_() > 0.08f) return;

        int cx = sx + 3 + rand.m_188503_(10);
        int cz = sz + 3 + rand.m_188503_(10);

        IslandShapeHelper.Zone zone = IslandShapeHelper.getZone(cx, cz);
        // The zone is checked at the crater centre only.
        if (zone == IslandShapeHelper.Zone.OCEAN
                || zone == IslandShapeHelper.Zone.BEACH
                || zone == IslandShapeHelper.Zone.SPAWN_AREA) return;

        int baseY = IslandShapeHelper.getTerrainY(cx, cz);
        int radius = 2 + rand.m_188503_(4); // 2-5 блоков радиус

        for (int dx = -radius - 1; dx <= radius + 1; dx++) {
            for (int dz = -radius - 1; dz <= radius + 1; dz++) {
                double dist = Math.sqrt(dx * dx + dz * dz);
                // The square loop is clipped to a disc of radius + 1, and the outer one-block band
                // forms the ring.
                if (dist > radius + 1) continue;

                BlockPos pos = new BlockPos(cx + dx, baseY, cz + dz);

                if (dist <= radius) {
                    // Сердцевина: Глубокая воронка
                    int depth = (int)((1.0 - dist / radius) * 3) + 1;

                    // depth is 4 at the centre and falls to 1 at the rim; for example, radius 4
                    // and dist 2 give 1 + 1 = 2. This loop clears depth blocks from baseY down and
                    // sets the bottom at baseY - depth.
                    for (int dy = 0; dy >= -depth; dy--) {
                        BlockPos dp = pos.m_6630_(dy);
                        // Дно воронки
                        if (dy == -depth) {
                            level.m_7731_(dp, rand.m_188501_() < 0.4f ? Blocks.f_50730_.m_49966_() : Blocks.f_49994_.m_49966_(), 2);
                        } else {
                            level.m_7731_(dp, Blocks.f_50016_.m_49966_(), 2); // Пустота (воздух)
                        }
                    }

                    // Воздух над воронкой
                    level.m_7731_(pos.m_7494_(), Blocks.f_50016_.m_49966_(), 2);
                } else {
                    // Кольцо вокруг воронки

                    // Поверхность кольца
                    if (rand.m_188501_() < 0.6f) {
                        level.m_7731_(pos, rand.m_188501_() < 0.5f ? Blocks.f_50730_.m_49966_() : Blocks.f_50224_.m_49966_(), 2);
                    }

                    // Обломки на поверхности
                    if (rand.m_188501_() < 0.3f) {
                        BlockPos above = pos.m_7494_();
                        if (level.m_46859_(above)) {
                            float r = rand.m_188501_();
                            // The debris odds for r are 30%, 20% and 20%, leaving 30% with
                            // nothing.
                            if (r < 0.3f) level.m_7731_(above, Blocks.f_50652_.m_49966_(), 2);
                            else if (r < 0.5f) level.m_7731_(above, Blocks.f_49994_.m_49966_(), 2);
                            else if (r < 0.7f) level.m_7731_(above, Blocks.f_50409_.m_49966_(), 2);
                        }
                    }
                }
            }
        }

        // Блок в центре под воронкой
        if (rand.m_188501_() < 0.3f) {
            // This runs after the carving, so it replaces the air set at baseY - 1 in the centre
            // column.
            BlockPos firePos = new BlockPos(cx, baseY - 1, cz);
            level.m_7731_(firePos, Blocks.f_50450_.m_49966_(), 2);
        }
    }
}
