/*
 * Reads the whole stream into memory, checks the GIF signature, then walks the blocks that follow
 * the logical screen descriptor. A graphic control extension sets the delay, transparent index and
 * disposal for the next image. Each image descriptor is decoded by lzw and painted into one shared
 * canvas of RGBA8888 ints. After every image the whole canvas is copied into a new texture, so
 * each frame is a complete picture, and only then does the disposal method change the canvas for
 * later images.
 */
package app.animation;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.GdxRuntimeException;

import com.badlogic.gdx.graphics.Pixmap;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.Array;

/**
 * GIF decoder: turns a GIF87a/GIF89a stream into an animation with one full-canvas region per
 * image.
 */
public final class GifDecoder {

    /** Rows of an interlaced image come in four passes: start row and step of each. */
    private static final int[] PASS_START = {0, 4, 2, 1};
    /**
     * For a 10-row image the passes visit rows 0 and 8, then 4, then 2 and 6, then 1, 3, 5, 7 and
     * 9.
     */
    private static final int[] PASS_STEP = {8, 8, 4, 2};

    /**
     * Decodes every frame of the GIF and closes the stream. The frame duration is the GIF's
     * delays averaged over its frames (hundredths of a second), 0.1 s when they are all 0.
     * Throws GdxRuntimeException for anything that is not a GIF.
     */
    public static Animation<TextureAtlas.AtlasRegion> load(Animation.PlayMode playMode, InputStream in) {
        byte[] d;
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = stream.read(buffer)) > 0; ) out.write(buffer, 0, n);
            d = out.toByteArray();
        } catch (IOException e) {
            throw new GdxRuntimeException("Couldn't read the GIF", e);
        }
        // Fewer than 13 bytes cannot hold the 6-byte signature plus the 7-byte screen descriptor,
        // so such input is treated as having an empty header and is rejected.
        String header = d.length < 13 ? "" : new String(d, 0, 6, StandardCharsets.US_ASCII);
        if (!header.equals("GIF87a") && !header.equals("GIF89a"))
            throw new GdxRuntimeException("Not a GIF");

        // Width and height are little-endian at offsets 6 and 8; in flags, 0x80 marks a global
        // colour table and the low three bits give its size.
        int width = u16(d, 6), height = u16(d, 8), flags = d[10] & 0xff;
        int p = 13;
        int[] globalColors = null;
        if ((flags & 0x80) != 0) {
            // A size field of 7 gives 2 << 7 = 256 entries and 0 gives 2, each stored as three RGB
            // bytes.
            globalColors = colors(d, p, 2 << (flags & 7));
            p += globalColors.length * 3;
        }
        // Byte 11 is the background index; without a global table, or with an index beyond it, the
        // background is 0, which is fully transparent.
        int background = globalColors != null && (d[11] & 0xff) < globalColors.length ? globalColors[d[11] & 0xff] : 0;

        int[] canvas = new int[width * height];
        Array<TextureAtlas.AtlasRegion> frames = new Array<TextureAtlas.AtlasRegion>(TextureAtlas.AtlasRegion.class);
        int totalDelay = 0;
        // Graphic control extension values for the next image.
        int delay = 0, transparent = -1, disposal = 0;
        while (p < d.length) {
            int block = d[p++] & 0xff;
            if (block == 0x3B) {
                break;
            } else if (block == 0x21) {
                int label = d[p++] & 0xff;
                if (label == 0xF9) {
                    // d[p] is the extension's own size byte, so the packed flags sit at p+1, the
                    // delay at p+2 and the transparent index at p+4; disposal is bits 2 to 4 of
                    // the packed flags.
                    int packed = d[p + 1] & 0xff;
                    disposal = (packed >> 2) & 7;
                    delay = u16(d, p + 2);
                    transparent = (packed & 1) != 0 ? d[p + 4] & 0xff : -1;
                }
                // Every extension, including a graphic control one already read, is stepped over
                // through its sub-block chain.
                p = skipBlocks(d, p);
            } else if (block == 0x2C) {
                int ix = u16(d, p), iy = u16(d, p + 2), iw = u16(d, p + 4), ih = u16(d, p + 6);
                int packed = d[p + 8] & 0xff;
                p += 9;
                // A local table replaces the global one for this image only.
                int[] table = globalColors;
                if ((packed & 0x80) != 0) {
                    table = colors(d, p, 2 << (packed & 7));
                    p += table.length * 3;
                }
                if (table == null)
                    throw new GdxRuntimeException("GIF image without a colour table");
                int minCodeSize = d[p++] & 0xff;
                ByteArrayOutputStream data = new ByteArrayOutputStream();
                // The sub-blocks are joined so that lzw sees one continuous bit stream across the
                // length bytes.
                for (int size; (size = d[p++] & 0xff) != 0; p += size) data.write(d, p, size);
                int[] indexes = lzw(data.toByteArray(), minCodeSize, iw * ih);

                // Restore-to-previous needs the canvas as it was before this image is drawn.
                int[] saved = disposal == 3 ? canvas.clone() : null;
                boolean interlaced = (packed & 0x40) != 0;
                // row counts rows in stored order, while line is the image row they land on; in an
                // interlaced image, running past ih moves line to the start of the next pass.
                for (int row = 0, pass = 0, line = 0; row < ih; row++) {
                    if (interlaced) {
                        while (line >= ih) {
                            pass++;
                            line = PASS_START[pass];
                        }
                    } else {
                        line = row;
                    }
                    int y = iy + line;
                    for (int col = 0; col < iw; col++) {
                        int index = indexes[row * iw + col], x = ix + col;
                        // Transparent and out-of-range indexes, and pixels outside the canvas,
                        // leave earlier content showing through.
                        if (index != transparent && index < table.length && x < width && y < height)
                            canvas[y * width + x] = table[index];
                    }
                    if (interlaced)
                        line += PASS_STEP[pass];
                }

                // Each frame owns its own Pixmap and Texture holding the full canvas.
                Pixmap pixmap = new Pixmap(width, height);
                for (int y = 0; y < height; y++)
                    for (int x = 0; x < width; x++)
                        pixmap.drawPixel(x, y, canvas[y * width + x]);
                frames.add(new TextureAtlas.AtlasRegion(new Texture(pixmap), 0, 0, width, height));
                totalDelay += delay;

                // Disposal runs after the frame has been captured, so it only affects later
                // frames.
                if (disposal == 2) {
                    // Restore to background: the image's area becomes the background colour, or
                    // clear where the image had a transparent colour.
                    int fill = transparent >= 0 ? 0 : background;
                    for (int y = iy; y < Math.min(iy + ih, height); y++)
                        for (int x = ix; x < Math.min(ix + iw, width); x++)
                            canvas[y * width + x] = fill;
                } else if (disposal == 3) {
                    canvas = saved;
                }
                // Graphic control values apply to one image, so an image without its own extension
                // falls back to no delay, no transparency and no disposal.
                delay = 0;
                transparent = -1;
                disposal = 0;
            } else {
                throw new GdxRuntimeException("Bad GIF block " + block);
            }
        }
        if (frames.size == 0)
            throw new GdxRuntimeException("GIF without images");
        // Delays of 10, 20 and 30 sum to 60 hundredths, so 0.6 s spread over 3 frames gives 0.2 s
        // each.
        float frameDuration = totalDelay == 0 ? 0.1f : totalDelay / 100f / frames.size;
        return new Animation<TextureAtlas.AtlasRegion>(frameDuration, frames, playMode);
    }

    private static int u16(byte[] d, int p) {
        return (d[p] & 0xff) | (d[p + 1] & 0xff) << 8;
    }

    /** Reads a colour table as RGBA8888 values, all opaque. */
    private static int[] colors(byte[] d, int p, int count) {
        int[] table = new int[count];
        for (int n = 0; n < count; n++, p += 3)
            table[n] = (d[p] & 0xff) << 24 | (d[p + 1] & 0xff) << 16 | (d[p + 2] & 0xff) << 8 | 0xff;
        return table;
    }

    /** Returns the position after a chain of data sub-blocks and its terminator. */
    private static int skipBlocks(byte[] d, int p) {
        for (int size; (size = d[p++] & 0xff) != 0; ) p += size;
        return p;
    }

    /** Decodes GIF LZW data into count colour indexes (missing ones stay 0). */
    private static int[] lzw(byte[] data, int minCodeSize, int count) {
        // With minCodeSize 8, clear is 256, end is 257, and the first free table code is 258.
        int clear = 1 << minCodeSize, end = clear + 1;
        short[] prefix = new short[4096];
        byte[] suffix = new byte[4096];
        byte[] stack = new byte[4097];
        for (int n = 0; n < clear; n++) suffix[n] = (byte) n;
        int[] out = new int[count];
        // Codes start one bit wider than minCodeSize, and mask keeps that many low bits.
        int size = minCodeSize + 1, mask = (1 << size) - 1, available = clear + 2;
        int old = -1, first = 0, bits = 0, accumulator = 0, pos = 0, n = 0;
        while (n < count) {
            while (bits < size) {
                // If the data runs out, the indexes decoded so far are returned and the rest stay
                // 0.
                if (pos >= data.length) return out;
                // GIF packs codes starting from the low bit, so each byte is added above the bits
                // already held.
                accumulator |= (data[pos++] & 0xff) << bits;
                bits += 8;
            }
            int code = accumulator & mask;
            accumulator >>>= size;
            bits -= size;
            if (code == clear) {
                size = minCodeSize + 1;
                mask = (1 << size) - 1;
                available = clear + 2;
                old = -1;
                continue;
            }
            if (code == end) break;
            // The first code after a clear is a single root index; it is output directly and adds
            // no table entry.
            if (old == -1) {
                first = suffix[code] & 0xff;
                out[n++] = first;
                old = code;
                continue;
            }
            int read = code, top = 0;
            // A code equal to available is not in the table yet; it stands for the previous string
            // plus that string's first index.
            if (code >= available) {
                // The code being defined right now: the previous string plus its first index.
                stack[top++] = (byte) first;
                code = old;
            }
            // The prefix chain is walked back to a root, pushing suffixes, so popping the stack
            // yields the string in order.
            while (code >= clear) {
                stack[top++] = suffix[code];
                code = prefix[code];
            }
            first = suffix[code] & 0xff;
            stack[top++] = (byte) first;
            while (top > 0 && n < count) out[n++] = stack[--top] & 0xff;
            // The new entry is the previous string plus the current string's first index; once
            // 4096 entries exist, the table and code width stay fixed.
            if (available < 4096) {
                prefix[available] = (short) old;
                suffix[available] = (byte) first;
                available++;
                // This fires when available reaches 1 << size; for example, at size 9 with mask
                // 511 and available 512, the size becomes 10 and the mask 1023.
                if ((available & mask) == 0 && available < 4096) {
                    size++;
                    mask += available;
                }
            }
            // old keeps the code as read, not the code substituted for a not-yet-defined one.
            old = read;
        }
        return out;
    }
}
