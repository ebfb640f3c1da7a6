/*
 * Stand-in for the Flutter embedding's TextureRegistry: hands out surface textures with increasing
 * ids. Registry is the engine's implementation; an entry remembers whether it was released.
 */
package io.flutter.view;

import android.graphics.SurfaceTexture;

public interface TextureRegistry {

    SurfaceTextureEntry createSurfaceTexture();

    interface SurfaceTextureEntry {
        SurfaceTexture surfaceTexture();

        void release();

        long id();

        boolean isReleased();
    }

    final class Registry implements TextureRegistry {
        private long nextId;

        @Override
        public synchronized SurfaceTextureEntry createSurfaceTexture() {
            final long id = nextId++;
            // The texture is only created here and is not registered with any renderer, unlike the
            // Flutter engine, which registers each new texture so that Flutter can draw its
            // frames.
            final SurfaceTexture texture = new SurfaceTexture(0);
            return new SurfaceTextureEntry() {
                private boolean released;

                @Override
                public SurfaceTexture surfaceTexture() {
                    return texture;
                }

                @Override
                public void release() {
                    if (!released) {
                        released = true;
                        texture.release();
                    }
                }

                @Override
                public long id() {
                    return id;
                }

                @Override
                public boolean isReleased() {
                    return released;
                }
            };
        }
    }
}
