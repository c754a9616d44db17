// Stand-in for the host's image decoding: Robolectric's decoder, also reading an image from a file descriptor (ImageView.setImageURI of a file).
package host;

import android.graphics.ImageDecoder;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowImageDecoder;

@Implements(value = ImageDecoder.class, isInAndroidSdk = false, minSdk = 28)
public class ImageDecoderShadow extends ShadowImageDecoder {
    @Implementation
    protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean preferAnimation, ImageDecoder.Source source) {
        return ImageDecoder_nCreateInputStream(new FileInputStream(fd), null, source);
    }
}
