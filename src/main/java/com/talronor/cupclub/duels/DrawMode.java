/*
 * Selects which layer a CanvasDraw paints: the stroked curve, a partial progress stroke, or the
 * filled background.
 */
package com.talronor.cupclub.duels;

public enum DrawMode {
    LINE, PROGRESS, BACKGROUND
}
