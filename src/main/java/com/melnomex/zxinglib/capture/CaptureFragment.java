/*
 * Drives a camera scan loop tied to the fragment lifecycle. onResume starts a decode thread and
 * opens the camera. The preview starts once both the camera and the surface exist, whichever comes
 * second. Each frame is requested explicitly: requestFrame arms a one-shot callback,
 * onPreviewFrame hands the bytes to the decode thread, and decode posts either a new request or
 * onDecoded back to the main thread. onPause clears pending posts, releases the camera and stops
 * the thread, which breaks the loop.
 */
package com.melnomex.zxinglib.capture;

import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.melnomex.zxinglib.ResourceIds;
import com.melnomex.zxinglib.util.CaptureHelper;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;

/**
 * Camera scanner. It inflates its layout (its own {@code fragment_capture}, or the one set with
 * {@link CaptureHelper#setFragmentLayout(CaptureFragment, int)}), shows the back camera in the
 * layout's SurfaceView ({@code previewView}) while resumed, and decodes preview frames with
 * zxing on a worker thread, one frame at a time.
 * <ul>
 * <li>A frame with a code → {@link CaptureHelper.AnalyzeListener#onAnalyzeSuccess} with a grey
 *     picture of the frame and the text; a code without text → {@code onAnalyzeFailed}. Frames
 *     without a readable code are skipped and the next frame is taken. After a result, scanning
 *     goes on after a short pause unless the host is finishing.</li>
 * <li>The camera cannot be opened or started → {@link CaptureListener#callBack(Exception)}.</li>
 * </ul>
 * Listeners are called on the main thread.
 */
public class CaptureFragment extends Fragment implements SurfaceHolder.Callback, Camera.PreviewCallback {
    /** Fragment argument holding the layout id to inflate. */
    public static final String ARG_LAYOUT_ID = "capture.layoutId";

    /**
     * The pause after a delivered result before the next frame is requested.
     */
    private static final long RESCAN_DELAY_MS = 1500L;

    /**
     * Told when the camera cannot be used.
     */
    public interface CaptureListener {
        void callBack(Exception e);
    }

    private CaptureHelper.AnalyzeListener analyzeListener;
    private CaptureListener captureListener;

    /**
     * Frame requests and all listener calls go through this handler.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Used only on the decode thread. Its hints are set once in onCreate.
     */
    private final MultiFormatReader reader = new MultiFormatReader();
    /**
     * Exists only between onResume and onPause.
     */
    private HandlerThread decodeThread;
    private Handler decodeHandler;

    private SurfaceView previewView;
    private SurfaceHolder surfaceHolder;
    private Camera camera;
    private int previewWidth;
    private int previewHeight;
    /**
     * True from a successful startPreview until the preview is stopped. It prevents a second start
     * when both surfaceCreated and surfaceChanged arrive.
     */
    private boolean previewing;

    /**
     * The one-shot callback delivers a single frame, so the next frame is only requested when this
     * runs again. The check makes a late post after closeCamera a no-op.
     */
    private final Runnable requestFrame = new Runnable() {
        @Override
        public void run() {
            if (camera != null && previewing) {
                camera.setOneShotPreviewCallback(CaptureFragment.this);
            }
        }
    };

    public CaptureFragment() {
    }

    public void setAnalyzeListener(CaptureHelper.AnalyzeListener analyzeListener) {
        this.analyzeListener = analyzeListener;
    }

    public void setCaptureListener(CaptureListener captureListener) {
        this.captureListener = captureListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // Decoded bytes are read as UTF-8, and only the listed formats are tried.
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(DecodeHintType.POSSIBLE_FORMATS, EnumSet.of(BarcodeFormat.QR_CODE,
                BarcodeFormat.DATA_MATRIX, BarcodeFormat.AZTEC, BarcodeFormat.PDF_417,
                BarcodeFormat.EAN_13, BarcodeFormat.EAN_8, BarcodeFormat.UPC_A, BarcodeFormat.UPC_E,
                BarcodeFormat.CODE_128, BarcodeFormat.CODE_39, BarcodeFormat.CODE_93,
                BarcodeFormat.ITF, BarcodeFormat.CODABAR));
        reader.setHints(hints);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layoutId = ResourceIds.Layout.fragment_capture;
        Bundle args = getArguments();
        // An argument of 0, or none at all, keeps the default layout.
        if (args != null && args.getInt(ARG_LAYOUT_ID, 0) != 0) {
            layoutId = args.getInt(ARG_LAYOUT_ID);
        }
        View view = inflater.inflate(layoutId, container, false);
        View preview = view.findViewById(ResourceIds.Ids.previewView);
        // Without a SurfaceView under that id, the first SurfaceView found depth-first in the
        // layout is used.
        previewView = preview instanceof SurfaceView ? (SurfaceView) preview : findSurfaceView(view);
        if (previewView != null) {
            previewView.getHolder().addCallback(this);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The decode thread is started before the camera opens, so the first frame has a handler
        // to go to.
        decodeThread = new HandlerThread("CaptureDecode");
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper());
        openCamera();
    }

    @Override
    public void onPause() {
        // Pending frame requests and onDecoded posts are dropped before the camera closes.
        mainHandler.removeCallbacksAndMessages(null);
        closeCamera();
        if (decodeThread != null) {
            // Quitting the looper drops decode tasks not yet started. A decode already running may
            // still post a result, which onDecoded ignores because camera is then null.
            decodeThread.quit();
            decodeThread = null;
            decodeHandler = null;
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        if (previewView != null) {
            previewView.getHolder().removeCallback(this);
            previewView = null;
        }
        surfaceHolder = null;
        super.onDestroyView();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceHolder = holder;
        // Starts the preview only when the camera is already open. Otherwise openCamera starts it
        // once the camera is ready.
        if (camera != null && !previewing) {
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        surfaceHolder = holder;
        if (camera != null && !previewing) {
            startPreview();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceHolder = null;
        if (camera != null && previewing) {
            // Frame delivery and the preview stop before the surface goes away. The camera stays
            // open for a new surface.
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            previewing = false;
        }
    }

    private void openCamera() {
        if (camera != null) {
            return;
        }
        try {
            if (previewView == null) {
                throw new IllegalStateException("The capture layout has no preview SurfaceView");
            }
            Camera.CameraInfo info = new Camera.CameraInfo();
            int cameraId = -1;
            // Takes the first back-facing camera.
            for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    cameraId = i;
                    break;
                }
            }
            // With no back-facing camera, Camera.open() returns null, which the next check
            // reports.
            camera = cameraId >= 0 ? Camera.open(cameraId) : Camera.open();
            if (camera == null) {
                throw new IllegalStateException("No back-facing camera");
            }
            Camera.Parameters parameters = camera.getParameters();
            List<String> focusModes = parameters.getSupportedFocusModes();
            // Continuous focus is set only where the device supports it, since setParameters
            // rejects unsupported values.
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                camera.setParameters(parameters);
            }
            // The preview size is read after the parameters are applied, because the frame size is
            // computed from it.
            Camera.Size size = camera.getParameters().getPreviewSize();
            previewWidth = size.width;
            previewHeight = size.height;
            // turn the preview from the sensor's orientation (landscape when unknown) to the screen's
            int sensorDegrees = cameraId >= 0 ? info.orientation : 90;
            // For example, a sensor at 90 on an unrotated screen gives 90. A sensor at 90 with the
            // screen at 270 gives (90-270+360)%360 = 180. Adding 360 keeps the value non-negative.
            camera.setDisplayOrientation((sensorDegrees - screenDegrees() + 360) % 360);
            // Without a surface yet, surfaceCreated starts the preview later.
            if (surfaceHolder != null) {
                startPreview();
            }
        } catch (Exception e) {
            // A partly opened camera is released before the error is reported.
            closeCamera();
            reportCameraError(e);
        }
    }

    private int screenDegrees() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return 0;
        }
        // Turns the display's rotation constant into degrees for the orientation formula.
        switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                return 0;
        }
    }

    private void startPreview() {
        try {
            camera.setPreviewDisplay(surfaceHolder);
            camera.startPreview();
            previewing = true;
            // Requests the first frame, which starts the decode loop.
            requestFrame.run();
        } catch (Exception e) {
            closeCamera();
            reportCameraError(e);
        }
    }

    private void closeCamera() {
        if (camera != null) {
            // The frame callback is cleared before the camera is stopped and released.
            camera.setOneShotPreviewCallback(null);
            if (previewing) {
                camera.stopPreview();
            }
            camera.release();
            camera = null;
        }
        // Reset even when no camera was open.
        previewing = false;
    }

    private void reportCameraError(Exception e) {
        if (captureListener != null) {
            captureListener.callBack(e);
        }
    }

    @Override
    public void onPreviewFrame(final byte[] data, Camera cam) {
        // The field is read once, so clearing it in onPause cannot turn it null between the check
        // and the post.
        final Handler handler = decodeHandler;
        // A frame shorter than width*height bytes cannot hold a full luminance plane. Such a frame
        // is skipped and another is requested.
        if (data == null || handler == null || previewWidth <= 0 || previewHeight <= 0
                || data.length < previewWidth * previewHeight) {
            mainHandler.post(requestFrame);
            return;
        }
        // Width and height are captured now, so decode uses the sizes that match this frame.
        final int width = previewWidth;
        final int height = previewHeight;
        handler.post(new Runnable() {
            @Override
            public void run() {
                decode(data, width, height);
            }
        });
    }

    /**
     * Runs on the decode thread.
     */
    private void decode(byte[] data, int width, int height) {
        // The source covers the whole frame, uncropped and not mirrored.
        PlanarYUVLuminanceSource source =
                new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        Result result = null;
        try {
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            // no code in this frame
        } finally {
            // The reader is reset after every attempt, so state kept by decodeWithState does not
            // carry over to the next frame.
            reader.reset();
        }
        if (result == null) {
            mainHandler.post(requestFrame);
            return;
        }
        final String text = result.getText();
        // The picture handed to the listener is the source's thumbnail, a grey ARGB image built
        // from the luminance.
        final Bitmap frame = Bitmap.createBitmap(source.renderThumbnail(), 0, source.getThumbnailWidth(),
                source.getThumbnailWidth(), source.getThumbnailHeight(), Bitmap.Config.ARGB_8888);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                onDecoded(frame, text);
            }
        });
    }

    private void onDecoded(Bitmap frame, String text) {
        // A null camera means the fragment was paused after decoding began, so the result is
        // dropped.
        if (camera == null) {
            return;
        }
        if (analyzeListener != null) {
            // A code that decoded to empty text counts as a failure.
            if (TextUtils.isEmpty(text)) {
                analyzeListener.onAnalyzeFailed();
            } else {
                analyzeListener.onAnalyzeSuccess(frame, text);
            }
        }
        FragmentActivity activity = getActivity();
        // While paused, no new frame is requested here. The loop restarts when onResume opens the
        // camera and starts the preview.
        if (isResumed() && activity != null && !activity.isFinishing()) {
            mainHandler.postDelayed(requestFrame, RESCAN_DELAY_MS);
        }
    }

    /**
     * Searches depth-first and returns the first SurfaceView, or null when there is none.
     */
    private static SurfaceView findSurfaceView(View view) {
        if (view instanceof SurfaceView) {
            return (SurfaceView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                SurfaceView found = findSurfaceView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
