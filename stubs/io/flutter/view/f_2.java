/*
 * Stand-in for the Flutter embedding's TextureRegistry: hands out surface textures with increasing
 * ids. Registry is the engine's implementation; an entry remembers whether it was released.
 */
package io.flutter.view;

import android.graphics.SurfaceTexture;

public interface f_2 {

    c_2 createSurfaceTexture();

    interface c_2 {
        SurfaceTexture c();

        void release();

        long id();

        boolean isReleased();
    }

    final class Registry implements f_2 {
        private long nextId;

        @Override
        public synchronized c_2 createSurfaceTexture() {
            final long id = nextId++;
            final SurfaceTexture texture = new SurfaceTexture(0);
            return new c_2() {
                private boolean released;

                @Override
                public SurfaceTexture c() {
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
