/*
 * STAND-IN for ML Kit's com.google.mlkit.vision.barcode.BarcodeScanning (barcode-scanning 17.3.0).
 * The real detector is native code built for Android (libbarhopper_v3.so) and its component
 * registrars come from library manifests that this build does not merge: under Robolectric
 * BarcodeScanning.getClient() throws (MlKitContext has no barcode component). This stand-in keeps
 * the ML Kit API the app calls (getClient(BarcodeScannerOptions) returning a BarcodeScanner whose
 * process(InputImage) yields real ML Kit Barcode objects) and decodes QR codes with zxing instead.
 */
package com.google.mlkit.vision.barcode;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.media.Image;

import com.google.android.gms.common.Feature;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.odml.image.MlImage;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.barcode.common.internal.BarcodeSource;
import com.google.mlkit.vision.common.InputImage;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class BarcodeScanning {
    private BarcodeScanning() {
    }

    public static BarcodeScanner getClient(BarcodeScannerOptions options) {
        // The options are ignored and only QR codes are decoded, unlike ML Kit, whose scanner
        // looks for the barcode formats the options allow.
        return new ZxingBarcodeScanner();
    }

    /** A BarcodeScanner that reads QR codes with zxing, synchronously. */
    static final class ZxingBarcodeScanner implements BarcodeScanner {
        private volatile boolean closed;

        @Override
        public Task<List<Barcode>> process(InputImage image) {
            if (closed) {
                return Tasks.forException(new IllegalStateException("scanner is closed"));
            }
            try {
                LuminanceSource source = luminance(image);
                if (source == null) {
                    return Tasks.forResult(Collections.emptyList());
                }
                return Tasks.forResult(decode(source));
            } catch (RuntimeException e) {
                return Tasks.forException(e);
            }
        }

        /**
         * The image's rotation is never read here, while ML Kit takes an InputImage's rotation
         * into account when it detects.
         */
        private static LuminanceSource luminance(InputImage image) {
            Bitmap bitmap = image.getBitmapInternal();
            if (bitmap != null) {
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                int[] pixels = new int[width * height];
                bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
                return new RGBLuminanceSource(width, height, pixels);
            }
            Image media = image.getMediaImage();
            if (media != null) {
                // YUV_420_888: the first plane is the luminance.
                Image.Plane plane = media.getPlanes()[0];
                return yPlane(plane.getBuffer(), plane.getRowStride(), media.getWidth(), media.getHeight());
            }
            ByteBuffer buffer = image.getByteBuffer();
            if (buffer != null) {
                // NV21 / YV12: the luminance comes first, one byte a pixel.
                return yPlane(buffer, image.getWidth(), image.getWidth(), image.getHeight());
            }
            return null;
        }

        private static LuminanceSource yPlane(ByteBuffer buffer, int rowStride, int width, int height) {
            ByteBuffer copy = buffer.duplicate();
            copy.rewind();
            byte[] data = new byte[Math.min(copy.remaining(), rowStride * height)];
            copy.get(data);
            int rows = Math.min(height, data.length / rowStride);
            return new PlanarYUVLuminanceSource(data, rowStride, rows, 0, 0, width, rows, false);
        }

        private static List<Barcode> decode(LuminanceSource source) {
            Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
            hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
            Result result;
            try {
                result = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source)), hints);
            } catch (NotFoundException e) {
                return Collections.emptyList();
            } catch (ReaderException e) {
                return Collections.emptyList();
            }
            return Collections.singletonList(new Barcode(new ZxingBarcodeSource(result)));
        }

        @Override
        public Task<List<Barcode>> process(MlImage image) {
            // MlImage input always fails in this stub, whereas ML Kit's scanner accepts it.
            return Tasks.forException(new UnsupportedOperationException("MlImage is not read by the stand-in"));
        }

        @Override
        public Task<List<Barcode>> process(Bitmap bitmap, int rotationDegrees) {
            return process(InputImage.fromBitmap(bitmap, rotationDegrees));
        }

        @Override
        public Task<List<Barcode>> process(Image image, int rotationDegrees) {
            return process(InputImage.fromMediaImage(image, rotationDegrees));
        }

        @Override
        public Task<List<Barcode>> process(Image image, int rotationDegrees, Matrix matrix) {
            return process(InputImage.fromMediaImage(image, rotationDegrees, matrix));
        }

        @Override
        public Task<List<Barcode>> process(ByteBuffer buffer, int width, int height, int rotationDegrees, int format) {
            return process(InputImage.fromByteBuffer(buffer, width, height, rotationDegrees, format));
        }

        @Override
        public int getDetectorType() {
            return TYPE_BARCODE_SCANNING;
        }

        @Override
        public Feature[] getOptionalFeatures() {
            return new Feature[0];
        }

        @Override
        public void close() {
            closed = true;
        }
    }

    /** One zxing result seen as ML Kit's barcode source: a QR code carrying text. */
    static final class ZxingBarcodeSource implements BarcodeSource {
        private final Result result;

        ZxingBarcodeSource(Result result) {
            this.result = result;
        }

        @Override public int getFormat() { return Barcode.FORMAT_QR_CODE; }
        @Override public int getValueType() {
            String text = result.getText();
            // Only URL or plain text is reported, and getUrl and the other typed getters stay
            // null. ML Kit, by contrast, parses contents such as Wi-Fi, email or contact data into
            // those typed fields.
            return text != null && text.matches("(?i)^https?://.*") ? Barcode.TYPE_URL : Barcode.TYPE_TEXT;
        }
        @Override public Rect getBoundingBox() { return null; }
        @Override public Barcode.CalendarEvent getCalendarEvent() { return null; }
        @Override public Barcode.ContactInfo getContactInfo() { return null; }
        @Override public Barcode.DriverLicense getDriverLicense() { return null; }
        @Override public Barcode.Email getEmail() { return null; }
        @Override public Barcode.GeoPoint getGeoPoint() { return null; }
        @Override public Barcode.Phone getPhone() { return null; }
        @Override public Barcode.Sms getSms() { return null; }
        @Override public Barcode.UrlBookmark getUrl() { return null; }
        @Override public Barcode.WiFi getWifi() { return null; }
        @Override public String getDisplayValue() { return result.getText(); }
        @Override public String getRawValue() { return result.getText(); }
        @Override public byte[] getRawBytes() { return result.getRawBytes(); }
        @Override public Point[] getCornerPoints() { return null; }
    }
}
