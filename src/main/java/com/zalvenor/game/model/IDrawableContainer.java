/*
 * Empty interface that declares no methods for implementers to provide.
 */
package com.zalvenor.game.model;

public interface IDrawableContainer {
}
