/*
 * Packs four float channels from 0 to 1 into one ARGB int, eight bits each, with alpha highest.
 */
package com.cyverio.backpack.client;

final class ColorRender {
    static int argb(final float r, final float g, final float b, final float a) {
        return ((int)(a * 255.0F) & 255) << 24 | ((int)(r * 255.0F) & 255) << 16 | ((int)(g * 255.0F) & 255) << 8 | (int)(b * 255.0F) & 255;
    }
}
