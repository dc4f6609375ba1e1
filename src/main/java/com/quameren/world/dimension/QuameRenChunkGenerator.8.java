package com.quameren.world.dimension;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BedPart;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.chunk.ChunkGenerator;

/**
 * Room decorators share one scheme: furniture sits at yOff+1 on the floor layer at yOff, and
 * chandeliers hang at yOff+floorH-1, one block below the next floor. Offsets are taken from x1/z1
 * and mostly clamped with Math.min so small rooms pull items back toward x2/z2.
 */
public class QuameRenChunkGenerator extends ChunkGenerator {

    // ═══ MANSION: ROOM DECORATION ════════════════════════════════════════════

    private void placeMansionDining(WorldGenLevel level, int x1, int z1, int x2, int z2,
                                     int yOff, int floorH, IslandShapeHelper.Zone zone, RandomSource rand) {
        BlockState carpet  = Blocks.f_50350_.m_49966_();
        // tz1 is always strictly below tz2, so the table has at least two rows. For z1=0, z2=20 it
        // spans z 5..14; for z2=8 it shrinks to z 6..7.
        int tz1 = Math.min(z1 + 5, z2 - 2);
        int tz2 = Math.min(z1 + 14, z2 - 1);
        // Carpet floor in centre
        for (int x = x1 + 2; x <= Math.min(x1 + 9, x2 - 1); x++)
            for (int z = tz1 - 1; z <= Math.min(tz2 + 1, z2); z++)
                mpe(level, x, yOff + 1, z, carpet);
        // Long dining table along z, two blocks wide
        int tblX1 = Math.min(x1 + 5, x2 - 2);
        // Same clamping pattern as tz1/tz2: tblX1 is always less than tblX2, so the table stays
        // two columns wide even in narrow rooms.
        int tblX2 = Math.min(x1 + 6, x2 - 1);
        for (int z = tz1; z <= tz2; z++) {
            mpe(level, tblX1, yOff + 1, z, Blocks.f_50479_.m_49966_());
            mpe(level, tblX1, yOff + 2, z, Blocks.f_50399_.m_49966_());
            mpe(level, tblX2, yOff + 1, z, Blocks.f_50479_.m_49966_());
            mpe(level, tblX2, yOff + 2, z, Blocks.f_50399_.m_49966_());
        }
        // Chairs facing the table on each side
        int chairL = Math.min(x1 + 4, x2 - 3);
        // chairL always equals tblX1-1, directly west of the table. For rooms at least eight wide,
        // chairR is x1+7, just east of tblX2 = x1+6.
        int chairR = Math.min(x1 + 7, x2 - 1);
        // Every other row gets a chair pair. With tz1=5 and tz2=14 that is z 5, 7, 9, 11, 13.
        for (int z = tz1; z <= tz2; z += 2) {
            mpe(level, chairL, yOff + 1, z, Blocks.f_50269_.m_49966_()
                .m_61124_(BlockStateProperties.f_61374_, Direction.EAST));
            mpe(level, chairR, yOff + 1, z, Blocks.f_50269_.m_49966_()
                .m_61124_(BlockStateProperties.f_61374_, Direction.WEST));
        }
        // Head chair at the near end
        mpe(level, tblX1, yOff + 1, Math.max(tz1 - 1, z1 + 1),
            Blocks.f_50269_.m_49966_().m_61124_(BlockStateProperties.f_61374_, Direction.NORTH));
        // yOff+3 is one above the table's second layer. The z is clamped to tz2 so it never lands
        // past the table's end.
        mpe(level, tblX1, yOff + 3, Math.min(tz1 + 3, tz2), Blocks.f_50235_.m_49966_());
        // Furniture along the far wall
        for (int x = x1 + 1; x <= Math.min(x1 + 3, x2 - 1); x++) {
            mpe(level, x, yOff + 1, z2 - 1, Blocks.f_50618_.m_49966_());
            mpe(level, x, yOff + 2, z2 - 1, Blocks.f_50618_.m_49966_());
        }
        // Chandeliers
        int cy = yOff + floorH - 1;
        // Chandeliers sit at chandZ-2, chandZ and chandZ+2, clamped into z1..z2. For tz1=5 and
        // tz2=14, chandZ is 9 and they hang at 7, 9 and 11.
        int chandZ = (tz1 + tz2) / 2;
        for (int dz = -2; dz <= 2; dz += 2) {
            ms(level, new BlockPos(tblX1, cy, Math.min(Math.max(chandZ + dz, z1), z2)),
               Blocks.f_50681_.m_49966_().m_61124_(BlockStateProperties.f_61435_, true), 2);
        }
        // Loot chest in corner
        mLootChest(level, x2 - 2, yOff + 1, z1 + 2, zone, rand);
        // Block set into the floor
        ms(level, new BlockPos(tblX1, yOff, Math.min(tz1 + 4, z2)), Blocks.f_50141_.m_49966_(), 2);
    }

    private void placeMansionKitchen(WorldGenLevel level, int x1, int z1, int x2, int z2,
                                      int yOff, int floorH, IslandShapeHelper.Zone zone, RandomSource rand) {
        // Counter along the far wall
        for (int x = x1 + 1; x <= x2 - 1; x++) {
            // x-x1 starts at 1, so the pattern begins with case 1, then 2, then default, then 0,
            // and repeats every four blocks.
            BlockState counter = switch ((x - x1) % 4) {
                case 0  -> Blocks.f_50094_.m_49966_();
                case 1  -> Blocks.f_50619_.m_49966_();
                case 2  -> Blocks.f_50256_.m_49966_();
                default -> Blocks.f_50618_.m_49966_();
            };
            mpe(level, x, yOff + 1, z2 - 1, counter);
        }
        // Central island counter
        int islandZ1 = Math.min(z1 + 5, z2 - 2);
        // As in the dining room, islandZ1 is always less than islandZ2, so the island keeps two
        // rows.
        int islandZ2 = Math.min(z1 + 6, z2 - 1);
        for (int x = Math.min(x1 + 4, x2 - 2); x <= Math.min(x1 + 7, x2 - 1); x++) {
            mpe(level, x, yOff + 1, islandZ1, Blocks.f_50399_.m_49966_());
            mpe(level, x, yOff + 1, islandZ2, Blocks.f_50399_.m_49966_());
        }
        // Stove + oven against wall
        mpe(level, x1 + 1, yOff + 1, z1 + 3, Blocks.f_50094_.m_49966_());
        // z1+3 and x1+1..x1+2 are unclamped and assume the room is at least that deep and wide.
        mpe(level, x1 + 2, yOff + 1, z1 + 3, Blocks.f_50094_.m_49966_());
        mpe(level, Math.min(x1 + 3, x2 - 1), yOff + 1, z1 + 3, Blocks.f_50620_.m_49966_());
        // Refrigerator
        mpe(level, x2 - 1, yOff + 1, z1 + 1, Blocks.f_50075_.m_49966_());
        mpe(level, x2 - 1, yOff + 2, z1 + 1, Blocks.f_50075_.m_49966_());
        // Pantry chests
        int chestZ = Math.min(z1 + 8, z2 - 1);
        mLootChest(level, x1 + 1, yOff + 1, chestZ, zone, rand);
        mLootChest(level, x1 + 2, yOff + 1, chestZ, zone, rand);
        // Chandelier
        int cy = yOff + floorH - 1;
        ms(level, new BlockPos((x1+x2)/2, cy, (z1+z2)/2),
           Blocks.f_50681_.m_49966_().m_61124_(BlockStateProperties.f_61435_, true), 2);
        // Blocks set into the floor
        ms(level, new BlockPos(Math.min(x1+5, x2-1), yOff, Math.min(z1+4, z2-1)), Blocks.f_50141_.m_49966_(), 2);
        ms(level, new BlockPos(Math.min(x1+9, x2-1), yOff, Math.min(z1+8, z2)), Blocks.f_50141_.m_49966_(), 2);
    }

    private void placeMansionGreatRoom(WorldGenLevel level, int x1, int z1, int x2, int z2,
                                        int yOff, int floorH, IslandShapeHelper.Zone zone, RandomSource rand) {
        BlockState carpet = Blocks.f_50339_.m_49966_();
        // Carpet floor
        for (int x = x1 + 3; x <= x2 - 3; x++)
            for (int z = z1 + 3; z <= z2 - 3; z++)
                mpe(level, x, yOff + 1, z, carpet);
        // Centre piece
        int mx = (x1+x2)/2, mz = (z1+z2)/2;
        // The centre piece is two columns wide, at mx and mx+1. With integer division, x1=0 and
        // x2=15 give mx=7.
        mpe(level, mx,   yOff+1, mz, Blocks.f_50479_.m_49966_());
        mpe(level, mx,   yOff+2, mz, Blocks.f_50169_.m_49966_());
        mpe(level, mx+1, yOff+1, mz, Blocks.f_50479_.m_49966_());
        mpe(level, mx+1, yOff+2, mz, Blocks.f_50169_.m_49966_());
        // Rows of chairs facing the centre
        for (int dx = -2; dx <= 3; dx++) {
            // dx runs -2..3 so the six chairs in each row span both centre-piece columns
            // symmetrically. Rows sit three blocks north and south and face inward.
            mpe(level, mx+dx, yOff+1, mz-3, Blocks.f_50269_.m_49966_()
                .m_61124_(BlockStateProperties.f_61374_, Direction.SOUTH));
            mpe(level, mx+dx, yOff+1, mz+3, Blocks.f_50269_.m_49966_()
                .m_61124_(BlockStateProperties.f_61374_, Direction.NORTH));
        }
        // Corner decorations
        mpe(level, x1+1, yOff+1, z1+1, Blocks.f_50231_.m_49966_());
        mpe(level, x2-1, yOff+1, z1+1, Blocks.f_50572_.m_49966_());
        mpe(level, x1+1, yOff+1, z2-1, Blocks.f_50234_.m_49966_());
        mpe(level, x2-1, yOff+1, z2-1, Blocks.f_50235_.m_49966_());
        // Loot chest
        mLootChest(level, x2-2, yOff+1, z2-2, zone, rand);
        // Chandeliers (3 along axis)
        int cy = yOff + floorH - 1;
        // The three chandeliers line up with the two chair rows and the centre. Centre-relative
        // offsets here are unclamped and reach up to ±4 from (mx, mz).
        ms(level, new BlockPos(mx, cy, mz-3),
           Blocks.f_50681_.m_49966_().m_61124_(BlockStateProperties.f_61435_, true), 2);
        ms(level, new BlockPos(mx, cy, mz),
           Blocks.f_50681_.m_49966_().m_61124_(BlockStateProperties.f_61435_, true), 2);
        ms(level, new BlockPos(mx, cy, mz+3),
           Blocks.f_50681_.m_49966_().m_61124_(BlockStateProperties.f_61435_, true), 2);
        // Blocks set into the floor
        ms(level, new BlockPos(mx, yOff, mz), Blocks.f_50141_.m_49966_(), 2);
        ms(level, new BlockPos(mx-4, yOff, mz-4), Blocks.f_50141_.m_49966_(), 2);
        ms(level, new BlockPos(mx+4, yOff, mz+4), Blocks.f_50141_.m_49966_(), 2);
    }

    private void placeMansionStorage(WorldGenLevel level, int x1, int z1, int x2, int z2,
                                      int yOff, int floorH, RandomSource rand) {
        // Rows of containers
        for (int z = z1+1; z <= z2-2; z += 2)
            for (int x = x1+1; x <= x2-2; x += 3) {
                // The grid steps 3 in x and 2 in z and stops two short of x2/z2. For x1=0 and
                // x2=12 that gives x = 1, 4, 7, 10.
                BlockPos cp = new BlockPos(x, yOff + 1, z);
                // Containers are set straight on the level instead of through mpe. Each one is
                // gated on mIn for its column and on the level check at that position.
                if (mIn(cp.m_123341_(), cp.m_123343_()) && level.m_46859_(cp))
                    level.m_7731_(cp, Blocks.f_50087_.m_49966_(), 2);
            }
        // Shelving on the far wall
        mpe(level, x2-1, yOff+1, z1+1, Blocks.f_50091_.m_49966_());
        for (int z = z1+1; z <= z1+4; z++) {
            mpe(level, x2-1, yOff+1, z, Blocks.f_50618_.m_49966_());
            mpe(level, x2-1, yOff+2, z, Blocks.f_50618_.m_49966_());
        }
        // Chandeliers
        int cy = yOff + floorH - 1;
        ms(level, new BlockPos(Math.min(x1+4, x2-1), cy, Math.min(z1+5, z2-1)),
           Blocks.f_50681_.m_49966_().m_61124_(BlockStateProperties.f_61435_, true), 2);
        ms(level, new BlockPos(Math.min(x1+8, x2-1), cy, Math.min(z1+12, z2-1)),
           Blocks.f_50681_.m_49966_().m_61124_(BlockStateProperties.f_61435_, true), 2);
        // Blocks set into the floor
        ms(level, new BlockPos(Math.min(x1+4, x2-1), yOff, Math.min(z1+4, z2-1)), Blocks.f_50141_.m_49966_(), 2);
        ms(level, new BlockPos(Math.min(x1+8, x2-1), yOff, Math.min(z1+9, z2-1)), Blocks.f_50141_.m_49966_(), 2);
    }

    private void placeMansionMasterBed(WorldGenLevel level, int x1, int z1, int x2, int z2,
                                        int yOff, int floorH, IslandShapeHelper.Zone zone, RandomSource rand) {
        BlockState carpet = Blocks.f_50336_.m_49966_();
        // Carpet centre
        for (int x = x1+2; x <= Math.min(x1+10, x2-1); x++)
            for (int z = z1+2; z <= Math.min(z1+8, z2-1); z++)
                mpe(level, x, yOff + 1, z, carpet);
        // Double bed: two beds side by side, heads to the west
        int bedZ = Math.min(z1 + 5, z2 - 2);
        // bedZ is at most z2-2, so the second bed at bedZ+1 still lands on z2-1 or earlier.
        for (int dz = 0; dz <= 1; dz++) {
            BlockPos foot = new BlockPos(x1+3, yOff+1, bedZ+dz);
            BlockPos head = new BlockPos(x1+2, yOff+1, bedZ+dz);
            // Both halves are placed together or not at all, so a bed is never left with only one
            // half. The bed's facing points from foot to head, hence WEST with the head at the
            // lower x.
            if (mIn(foot.m_123341_(), foot.m_123343_()) && level.m_46859_(foot) && level.m_46859_(head)) {
                level.m_7731_(foot, Blocks.f_50028_.m_49966_()
                    .m_61124_(BlockStateProperties.f_61374_, Direction.WEST)
                    .m_61124_(BlockStateProperties.f_61391_, BedPart.FOOT), 2);
                level.m_7731_(head, Blocks.f_50028_.m_49966_()
                    .m_61124_(BlockStateProperties.f_61374_, Direction.WEST)
                    .m_61124_(BlockStateProperties.f_61391_, BedPart.HEAD), 2);
            }
        }
        // Nightstands
        mpe(level, x1+1, yOff+1, z1+4, Blocks.f_50618_.m_49966_());
        mpe(level, x1+1, yOff+2, z1+4, Blocks.f_152482_.m_49966_());
        // When the room is deep enough, the stands at z1+4 and z1+7 bracket the two beds at
        // z1+5..z1+6.
        int ns2Z = Math.min(z1+7, z2-1);
        mpe(level, x1+1, yOff+1, ns2Z, Blocks.f_50618_.m_49966_());
        mpe(level, x1+1, yOff+2, ns2Z, Blocks.f_152482_.m_49966_());
        // Large wardrobe
        mpe(level, x2-1, yOff+1, z1+3, Blocks.f_50618_.m_49966_());
        mpe(level, x2-1, yOff+1, z1+4, Blocks.f_50618_.m_49966_());
        mpe(level, x2-1, yOff+2, z1+3, Blocks.f_50618_.m_49966_());
        mpe(level, x2-1, yOff+2, z1+4, Blocks.f_50618_.m_49966_());
        // Vanity
        mpe(level, x2-2, yOff+1, z2-2, Blocks.f_50236_.m_49966_());
        // Loot chest
        mLootChest(level, x2-2, yOff+1, z1+2, zone, rand);
        // Chandelier
        int cy = yOff + floorH - 1;
        ms(level, new BlockPos((x1+x2)/2, cy, (z1+z2)/2),
           Blocks.f_50681_.m_49966_().m_61124_(BlockStateProperties.f_61435_, true), 2);
        // Block set into the floor
        ms(level, new BlockPos(x1+5, yOff, z1+5), Blocks.f_50141_.m_49966_(), 2);
    }

    private void placeMansionBedroom(WorldGenLevel level, int x1, int z1, int x2, int z2,
                                      int yOff, int floorH, IslandShapeHelper.Zone zone, RandomSource rand) {
        BlockState carpet = Blocks.f_50339_.m_49966_();
        // Carpet
        for (int x = x1+2; x <= Math.min(x1+7, x2-1); x++)
            for (int z = z1+2; z <= Math.min(z1+6, z2-1); z++)
                mpe(level, x, yOff + 1, z, carpet);
        // Bed with its head to the west
        BlockPos foot = new BlockPos(x1+2, yOff+1, Math.min(z1+4, z2-1));
        // The head is at x1+1 and the foot at x1+2. The nightstand at z1+3 sits just north of the
        // head.
        BlockPos head = new BlockPos(x1+1, yOff+1, Math.min(z1+4, z2-1));
        if (mIn(foot.m_123341_(), foot.m_123343_()) && level.m_46859_(foot) && level.m_46859_(head)) {
            level.m_7731_(foot, Blocks.f_50066_.m_49966_()
                .m_61124_(BlockStateProperties.f_61374_, Direction.WEST)
                .m_61124_(BlockStateProperties.f_61391_, BedPart.FOOT), 2);
            level.m_7731_(head, Blocks.f_50066_.m_49966_()
                .m_61124_(BlockStateProperties.f_61374_, Direction.WEST)
                .m_61124_(BlockStateProperties.f_61391_, BedPart.HEAD), 2);
        }
        // Nightstands
        mpe(level, x1+1, yOff+1, z1+3, Blocks.f_50618_.m_49966_());
        mpe(level, x1+1, yOff+2, z1+3, Blocks.f_152482_.m_49966_());
        mpe(level, x2-1, yOff+1, z1+2, Blocks.f_50618_.m_49966_());
        mpe(level, x2-1, yOff+2, z1+2, Blocks.f_50618_.m_49966_());
        // Vanity / dressing table
        mpe(level, x2-2, yOff+1, z2-2, Blocks.f_50232_.m_49966_());
        // Loot chest
        mLootChest(level, x2-2, yOff+1, Math.min(z1+8, z2-1), zone, rand);
        // Chandelier
        int cy = yOff + floorH - 1;
        ms(level, new BlockPos((x1+x2)/2, cy, (z1+z2)/2),
           Blocks.f_50681_.m_49966_().m_61124_(BlockStateProperties.f_61435_, true), 2);
        // Block set into the floor
        ms(level, new BlockPos(Math.min(x1+4, x2-1), yOff, Math.min(z1+4, z2-1)), Blocks.f_50141_.m_49966_(), 2);
    }

    private void placeMansionLibrary(WorldGenLevel level, int x1, int z1, int x2, int z2,
                                      int yOff, int floorH, IslandShapeHelper.Zone zone, RandomSource rand) {
        // Shelf-lined walls on the far, west and east sides
        for (int x = x1+1; x <= x2-1; x++) {
            // The far wall is three high across the whole width.
            mpe(level, x, yOff+1, z2-1, Blocks.f_50078_.m_49966_());
            mpe(level, x, yOff+2, z2-1, Blocks.f_50078_.m_49966_());
            mpe(level, x, yOff+3, z2-1, Blocks.f_50078_.m_49966_());
        }
        // The side walls stop at z2-2, so the corner columns at z2-1 come only from the far-wall
        // loop above.
        for (int z = z1+1; z <= z2-2; z++) {
            mpe(level, x1+1, yOff+1, z, Blocks.f_50078_.m_49966_());
            mpe(level, x1+1, yOff+2, z, Blocks.f_50078_.m_49966_());
        }
        for (int z = z1+1; z <= z2-2; z++) {
            mpe(level, x2-1, yOff+1, z, Blocks.f_50078_.m_49966_());
            mpe(level, x2-1, yOff+2, z, Blocks.f_50078_.m_49966_());
        }
        // Desk and chair in centre
        int mx = (x1+x2)/2, mz = (z1+z2)/2;
        mpe(level, mx, yOff+1, mz, Blocks.f_50479_.m_49966_());
        mpe(level, mx, yOff+2, mz, Blocks.f_50399_.m_49966_());
        mpe(level, mx, yOff+1, mz+1, Blocks.f_50269_.m_49966_().m_61124_(BlockStateProperties.f_61374_, Direction.NORTH));
        // Carpet around the desk
        BlockState rc = Blocks.f_50350_.m_49966_();
        // This 5x5 covers the desk and chair cells at yOff+1, which are set before it. Reordering
        // these steps changes what ends up in those two cells if mpe overwrites.
        for (int x = mx-2; x <= mx+2; x++)
            for (int z = mz-2; z <= mz+2; z++)
                mpe(level, x, yOff+1, z, rc);
        // Loot chest
        mLootChest(level, x1+3, yOff+1, z1+2, zone, rand);
        // Chandelier
        int cy = yOff + floorH - 1;
        ms(level, new BlockPos(mx, cy, mz),
           Blocks.f_50681_.m_49966_().m_61124_(BlockStateProperties.f_61435_, true), 2);
        // Blocks set into the floor
        ms(level, new BlockPos(mx, yOff, mz), Blocks.f_50141_.m_49966_(), 2);
        ms(level, new BlockPos(x1+4, yOff, z2-4), Blocks.f_50141_.m_49966_(), 2);
    }

    private void placeMansionHallway(WorldGenLevel level, int x1, int z1, int x2, int z2,
                                      int yOff, int floorH) {
        BlockState carpet = Blocks.f_50350_.m_49966_();
        // The runner covers z1..z2 in full with no inset, unlike the rooms. It is three wide,
        // centred on mx.
        int mx = (x1+x2)/2;
        // Carpet runner, three blocks wide
        for (int z = z1; z <= z2; z++)
            for (int dx = -1; dx <= 1; dx++)
                mpe(level, mx+dx, yOff+1, z, carpet);
        // Hanging chandeliers
        int cy = yOff + floorH - 1;
        // Chandeliers go every 6 blocks from z1+4 while the z is at most z2-2. For z1=0 and z2=20
        // that is 4, 10, 16. A hall shorter than z2=z1+6 gets none.
        for (int z = z1+4; z <= z2-2; z += 6)
            ms(level, new BlockPos(mx, cy, z), Blocks.f_50681_.m_49966_().m_61124_(BlockStateProperties.f_61435_, true), 2);
        // Blocks set into the floor
        for (int z = z1+3; z <= z2-2; z += 8) {
            // Floor blocks go every 8 from z1+3. For z1=0 and z2=20 that is 3 and 11, since 19
            // passes z2-2.
            ms(level, new BlockPos(mx, yOff, z), Blocks.f_50141_.m_49966_(), 2);
        }
    }

    private void placeMansionEnchanting(WorldGenLevel level, int x1, int z1, int x2, int z2,
                                         int yOff, int floorH, RandomSource rand) {
        BlockState carpet = Blocks.f_50350_.m_49966_();
        // The carpet is laid first over a 9x9 around the centre. The table and shelves that follow
        // occupy cells inside it at the same height.
        int mx = (x1+x2)/2, mz = (z1+z2)/2;
        // Carpet centre
        for (int x = mx-4; x <= mx+4; x++)
            for (int z = mz-4; z <= mz+4; z++)
                mpe(level, x, yOff+1, z, carpet);
        // Enchantment table at centre
        mpe(level, mx, yOff+1, mz, Blocks.f_50201_.m_49966_());
        // Shelf ring around the table, leaving the inner 3x3 free
        for (int dx = -2; dx <= 2; dx++)
            for (int dz = -2; dz <= 2; dz++)
                if ((Math.abs(dx) > 1 || Math.abs(dz) > 1) && Math.abs(dx)+Math.abs(dz) <= 3) {
                    // The condition keeps the 5x5 ring outside the inner 3x3 and drops the four
                    // (±2, ±2) corners. That is 25-9-4 = 12 cells, two high, so 24 blocks, with a
                    // one-block gap around the table.
                    mpe(level, mx+dx, yOff+1, mz+dz, Blocks.f_50078_.m_49966_());
                    mpe(level, mx+dx, yOff+2, mz+dz, Blocks.f_50078_.m_49966_());
                }
        // Chandeliers
        int cy = yOff + floorH - 1;
        ms(level, new BlockPos(mx, cy, mz), Blocks.f_50681_.m_49966_().m_61124_(BlockStateProperties.f_61435_, true), 2);
        ms(level, new BlockPos(mx-4, cy, mz-4), Blocks.f_50681_.m_49966_().m_61124_(BlockStateProperties.f_61435_, true), 2);
        ms(level, new BlockPos(mx+4, cy, mz+4), Blocks.f_50681_.m_49966_().m_61124_(BlockStateProperties.f_61435_, true), 2);
        // Block set into the floor
        ms(level, new BlockPos(mx, yOff, mz), Blocks.f_50141_.m_49966_(), 2);
    }

}
