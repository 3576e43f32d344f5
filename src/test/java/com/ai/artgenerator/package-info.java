/** Every test here draws and decodes real bitmaps (Robolectric's native graphics). */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
package com.ai.artgenerator;

import org.robolectric.annotation.GraphicsMode;
