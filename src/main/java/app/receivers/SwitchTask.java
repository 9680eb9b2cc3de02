/*
 * Bundles many small session, player and data actions behind one class, with kind choosing what
 * each interface method does. A kind matters only to the methods whose switch lists it, and any
 * other kind takes that method's default branch. Alongside these sits a static helper that decodes
 * image bytes and rotates the bitmap according to its EXIF orientation.
 */
package app.receivers;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import com.google.firebase.installations.FirebaseInstallationsRegistrar;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import base.ValueConsumer;
import collect.ListUtil;
import decode.DataHolder;
import exif.ExifReader;
import factory.InstanceFactory;
import function.Mapper;
import image.ImageDecodeException;
import playback.PlayerImpl;
import registry.ComponentLookup;
import transform.Transformer;
import ui.ToastUtil;

public final class SwitchTask implements SessionTask, ValueConsumer, ItemsCommand, InstanceFactory, Transformer, Mapper {
    public final int kind;

    public SwitchTask(int kind) {
        this.kind = kind;
    }

    public SwitchTask(Object source, int kind, Object extra) {
        this.kind = kind;
    }

    // Decodes the image and rotates it to match its EXIF orientation.
    public static Bitmap decodeOriented(int dataLength, byte[] data) throws ImageDecodeException {
        int rotateAngle = 0;
        // Reads the first dataLength bytes of data, so dataLength must not exceed data.length. A
        // null decode result throws ImageDecodeException reporting both lengths.
        Bitmap decoded = BitmapFactory.decodeByteArray(data, 0, dataLength);
        if (decoded != null) {
            ExifReader exifReader;
            // EXIF is read from the same dataLength bytes. An IOException from reading or closing
            // the stream is wrapped in ImageDecodeException, and the stream is already closed when
            // getOrientation runs.
            try (InputStream stream = new ByteArrayInputStream(data, 0, dataLength)) {
                exifReader = new ExifReader(stream);
            } catch (IOException exception) {
                throw new ImageDecodeException(exception);
            }

            int orientation = exifReader.getOrientation();
            // Orientations 3 and 4 rotate 180 degrees, 6 and 7 rotate 90, and 5 and 8 rotate 270.
            // Values 1, 2 and any other value leave the bitmap as decoded.
            switch (orientation) {
                case 3:
                case 4:
                    rotateAngle = 180;
                    break;
                case 5:
                case 8:
                    rotateAngle = 270;
                    break;
                case 6:
                case 7:
                    rotateAngle = 90;
                    break;
                default:
                    rotateAngle = 0;
                    break;
            }

            if (rotateAngle != 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate((float) rotateAngle);
                // A new bitmap is built from the full source with the rotation and filtering off.
                // At 90 or 270 degrees width and height swap, so a 4000x3000 decode with
                // orientation 6 returns 3000x4000.
                decoded = Bitmap.createBitmap(decoded, 0, 0, decoded.getWidth(), decoded.getHeight(), matrix, false);
            }

            return decoded;
        } else {
            throw new ImageDecodeException("Could not decode image data with BitmapFactory. (data.length = " + data.length + ", input length = " + dataLength + ")");
        }
    }

    @Override
    public final void runWithItems(PlayerWrapper player, ClientInfo controller, List list) {
        // Both branches replace the whole playlist with list.
        switch (this.kind) {
            case 13:
                player.setItems(list);
                return;
            default:
                player.setItems(list);
                return;
        }
    }

    @Override
    public final void accept(Object obj) {
        PlayerWrapper operation = (PlayerWrapper) obj;
        // Kinds 4 and 14 both thread-check the wrapper and its PlayerImpl and then raise the
        // volume. Every unlisted kind, such as 0 or 1, falls through to play().
        switch (this.kind) {
            case 2:
                operation.clearItems();
                return;
            case 3:
                operation.stop();
                return;
            case 4: {
                operation.checkThread();
                PlayerImpl player = (PlayerImpl) operation.player;
                player.verifyThread();
                player.volume.raise();
                return;
            }
            case 5:
                operation.seekBack();
                return;
            case 7:
                operation.seekForward();
                return;
            case 8:
                operation.seekToNext();
                return;
            case 10:
                operation.seekToNextItem();
                return;
            case 11:
                operation.seekToPrevious();
                return;
            case 14: {
                operation.checkThread();
                PlayerImpl player = (PlayerImpl) operation.player;
                player.verifyThread();
                player.volume.raise();
                return;
            }
            case 17:
                operation.seekToPreviousItem();
                return;
            case 19:
                operation.pause();
                return;
            case 20:
                operation.prepare();
                return;
            default:
                operation.play();
                return;
        }
    }

    @Override
    public final Object apply(Object obj) {
        // Kind 26 returns a byte[] unchanged and throws ClassCastException for anything else.
        // Other kinds copy the items of a DataHolder with ListUtil.copyOf.
        switch (this.kind) {
            case 26:
                return (byte[]) obj;
            default:
                return ListUtil.copyOf(((DataHolder) obj).items);
        }
    }

    @Override
    public final Object execute(SessionHandler handler, ClientInfo controller, int index) {
        // Kinds 0, 1, 9, 16, 18, 21 and 23 null-check the handler through getClass and then always
        // throw ClassCastException. Kind 6 delegates to handleRequest. Kind 12 and unlisted kinds
        // check the controller, null-check handler.callback, and return ToastUtil.immediate
        // wrapping CommandResult(-6).
        switch (this.kind) {
            case 0:
                handler.getClass();
                throw new ClassCastException();
            case 1:
                handler.getClass();
                throw new ClassCastException();
            case 6:
                return handler.handleRequest(controller);
            case 9:
                handler.getClass();
                throw new ClassCastException();
            case 12:
                handler.checkController(controller);
                handler.callback.getClass();
                return ToastUtil.immediate(new CommandResult(-6));
            case 16:
                handler.getClass();
                throw new ClassCastException();
            case 18:
                handler.getClass();
                throw new ClassCastException();
            case 21:
                handler.getClass();
                throw new ClassCastException();
            case 23:
                handler.getClass();
                throw new ClassCastException();
            default:
                handler.checkController(controller);
                handler.callback.getClass();
                return ToastUtil.immediate(new CommandResult(-6));
        }
    }

    @Override
    public final Object create(ComponentLookup lookup) {
        return FirebaseInstallationsRegistrar.a(lookup);
    }
}
