/*
 * Base class for a video page drawn by a shared GL renderer. It keeps a list of renderer units, a
 * scroll offset and a size, and drives them through a create, start, pause, stop and destroy life
 * cycle. Subclasses supply the concrete steps through onCreateUnits, onStart, onStop,
 * onUpdateLayout and onUnitsChanged. Units are created only once setSize sees a positive size.
 * Work that needs the renderer is queued until the renderer is initialized and runs when the first
 * surface size arrives. User video events fan out to matching video units, and touches go to
 * button and image units in list order.
 */
package com.belrozo.videobox.view.video;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.belrozo.videobox.ConfActivity;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.unit.ConfUnit;
import com.belrozo.videobox.confapp.GLButton;
import com.belrozo.videobox.confapp.GLImage;
import com.belrozo.videobox.confapp.IRendererUnit;
import com.belrozo.videobox.confapp.RendererUnitInfo;
import com.belrozo.videobox.confapp.VideoSessionMgr;
import com.belrozo.videobox.confapp.VideoUnit;
import com.belrozo.videobox.utils.meeting.ConfMeetingUtils;
import com.belrozo.videobox.utils.meeting.MeetingLayoutUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.util.ZMLog;
import us.zoom.proguard.BitmapUtils;
import us.zoom.proguard.ConfUserEventListener;
import us.zoom.proguard.VideoGestureListener;
import us.zoom.proguard.VideoSceneListener;

public abstract class VideoPage implements VideoSceneListener, VideoGestureListener, ConfUserEventListener {
   private static final String logTag = "AbsNewVideoScene";
   public static final int DEFAULT_TIMEOUT = 45;
   /**
    * Scroll offset of the page. It becomes the left and top of getRendererUnitInfo and is reset to
    * 0 by destroyScene.
    */
   private int scrollX = 0;
   private int scrollY = 0;
   /**
    * A width and height of zero mean the page has no size yet; onSurfaceChanged uses 0 by 0 to
    * detect the first surface.
    */
   private int width = 0;
   private int height = 0;
   private boolean fullscreen = false;
   private boolean started = false;
   /**
    * Set only by setSize once units exist at a positive size. It gates layout, avatar updates and
    * destroyScene.
    */
   private boolean created = false;
   /**
    * While true, dispatchTouchEvent consumes nothing.
    */
   private boolean paused = false;
   /**
    * When true, destroyScene without skipPreload runs preload again.
    */
   private boolean preload = false;
   private boolean visible = false;
   /**
    * Once a bitmap is applied, further setBackgroundImage calls are ignored until
    * releaseBackground or destroyScene clears this.
    */
   private boolean backgroundSet = false;
   /**
    * Units owned by this page, in insertion order, which is also the order touches are offered.
    */
   private List<IRendererUnit> units = new ArrayList<>();
   /**
    * Units received from another page through transferUnitsTo. destroyScene destroys them before
    * the page's own units.
    */
   private List<IRendererUnit> transferredUnits = new ArrayList<>();
   // Tasks waiting for the renderer to be initialized
   private LinkedList<Runnable> pendingTasks = new LinkedList<>();
   /**
    * When created, it is also added to units, so it is paused, resumed, touched and destroyed with
    * them.
    */
   public GLImage backgroundImage;
   public final GalleryHost host;

   public void onDetachScene() {
   }

   public void onAfterDestroy() {
   }

   public void onEnterScene() {
   }

   public void onLeaveScene() {
   }

   @Override
   public void onAttach() {
   }

   @Override
   public void onDetach() {
   }

   @Override
   public int hitTest(float x, float y) {
      return -1;
   }

   private void queueRunnable(Runnable runnable) {
      this.pendingTasks.add(runnable);
   }

   /**
    * Runs every queued task in the order queued, then empties the queue so no task runs twice.
    */
   private void runPendingTasks() {
      Iterator<Runnable> taskIterator = this.pendingTasks.iterator();

      while(taskIterator.hasNext()) {
         Runnable task = taskIterator.next();
         task.run();
      }

      this.pendingTasks.clear();
   }

   public VideoPage(GalleryHost host) {
      this.host = host;
   }

   public int getScrollX() {
      return this.scrollX;
   }

   /**
    * Right edge of the visible area, for example scrollX 1080 plus width 1080 gives 2160.
    */
   public int getScrollEndX() {
      return this.scrollX + this.width;
   }

   public int getScrollY() {
      return this.scrollY;
   }

   public LegacyVideoRenderer getRenderer() {
      return this.host.getRenderer();
   }

   public GalleryHost getHost() {
      return this.host;
   }

   public int getWidth() {
      return this.width;
   }

   public int getHeight() {
      return this.height;
   }

   public boolean hasTransferredUnits() {
      return this.transferredUnits.size() > 0;
   }

   public boolean hasUnits() {
      return this.units.size() > 0;
   }

   public boolean isVisible() {
      return this.visible;
   }

   public ConfActivity getActivity() {
      return this.host.getConfActivity();
   }

   public boolean isActivityActive() {
      ZMActivity activity = this.host.getConfActivity();
      return activity != null && activity.isActive();
   }

   public boolean isCreated() {
      return this.created;
   }

   public boolean isPreloading() {
      return this.preload;
   }

   /**
    * True for a page that preload left paused. reconstruct only destroys such a page instead of
    * rebuilding it.
    */
   public boolean isPreloadPaused() {
      return this.isPreloading() && this.paused;
   }

   public boolean isStarted() {
      return this.started;
   }

   public boolean isPaused() {
      return this.paused;
   }

   public boolean isFullscreen() {
      return this.fullscreen;
   }

   public void onPrepare() {
   }

   public abstract void onCreateUnits();

   public abstract void onDestroyUnits();

   public void onReset() {
   }

   public void onClearTransferred() {
   }

   /**
    * Uses an index loop and skips null entries.
    */
   public void dispatchIdle() {
      for (int index = 0; index < this.units.size(); ++index) {
         IRendererUnit unit = this.units.get(index);
         if (unit != null) {
            unit.onIdle();
         }
      }
   }

   public void onPause() {
   }

   /**
    * Lays out only once units are created; the started flag is not checked.
    */
   public void relayout() {
      ZMLog.i(logTag, "onRelayout");
      this.relayoutIfCreated();
   }

   public void onResume() {
   }

   /**
    * Does nothing once created, so later size changes must go through updateSize. A zero or
    * negative dimension stores the size but leaves created false, so a later call can still create
    * the units.
    */
   public void setSize(int newWidth, int newHeight, boolean resetScroll) {
      if (!this.created) {
         if (resetScroll) {
            this.scrollX = 0;
            this.scrollY = 0;
         }

         this.width = newWidth;
         this.height = newHeight;
         if (newWidth > 0 && newHeight > 0) {
            this.onCreateUnits();
            this.created = true;
            // If startScene ran before any units existed, onStart had nothing to start, so it runs
            // again now that units exist.
            if (this.isStarted()) {
               ZMLog.i(logTag, "onCreateUnits, call onStart again for it has been started");
               this.onStart();
            }

         }
      }
   }

   public abstract void onStart();

   public void onDataEvent(int type, long value) {
   }

   public void onDataEventWithCode(int type, long value, int code) {
   }

   @Override
   public void onUserListChanged(int confInstType, List<Long> userIds) {
   }

   @Override
   public void onUserVideoStatusChanged(int confInstType, List<Long> userIds) {
      VideoSessionMgr videoMgr = ConfInstMgr.getInstance().getConfInst(confInstType).getVideoObj();
      // A missing video manager or an empty id list updates nothing.
      if (videoMgr == null) {
         ZMLog.e(logTag, "onUserVideoStatusChanged: videoMgr is null");
      } else if (!userIds.isEmpty()) {
         // For large lists, refresh every video unit instead of matching each user
         if (userIds.size() > 100) {
            // For example, 150 ids and 9 units give 9 refresh calls instead of 1350 isSameVideo
            // checks.
            Iterator<IRendererUnit> unitIterator = this.units.iterator();

            while(unitIterator.hasNext()) {
               IRendererUnit unit = unitIterator.next();
               if (unit instanceof VideoUnit) {
                  VideoUnit videoUnit = (VideoUnit)unit;
                  videoUnit.onUserVideoStatus();
               }
            }
         } else {
            // Each id is checked against every video unit, so a unit matching several ids is
            // refreshed more than once.
            Iterator<Long> userIterator = userIds.iterator();

            while(userIterator.hasNext()) {
               long userId = userIterator.next();
               Iterator<IRendererUnit> unitIterator = this.units.iterator();

               while(unitIterator.hasNext()) {
                  IRendererUnit unit = unitIterator.next();
                  if (unit instanceof VideoUnit) {
                     VideoUnit videoUnit = (VideoUnit)unit;
                     if (videoMgr.isSameVideo(videoUnit.getUser(), userId)) {
                        videoUnit.onUserVideoStatus();
                     }
                  }
               }
            }
         }

      }
   }

   @Override
   public void onMediaChanged(int confInstType, List<Long> userIds) {
   }

   /**
    * No duplicate check; a unit added twice receives every callback twice.
    */
   public void addUnit(IRendererUnit unit) {
      this.units.add(unit);
   }

   /**
    * Moves the non-null units into the target's transferred list without destroying them; the
    * target destroys them in its own destroyScene. Neither page's created or started flag changes.
    */
   public void transferUnitsTo(VideoPage target) {
      Iterator<IRendererUnit> unitIterator = this.units.iterator();

      while(unitIterator.hasNext()) {
         IRendererUnit unit = unitIterator.next();
         if (unit != null) {
            target.transferredUnits.add(unit);
         }
      }

      this.units.clear();
   }

   public void onSurfaceChanged(LegacyVideoRenderer renderer, int surfaceWidth, int surfaceHeight) {
      // A 0 by 0 page is getting its first surface. Queued tasks run before sizing; if one of them
      // already created units, as preload does, the setSizeAndReset that follows is a no-op.
      if (this.getWidth() == 0 && this.getHeight() == 0) {
         this.runPendingTasks();
         this.setSizeAndReset(surfaceWidth, surfaceHeight);
      } else {
         // Units learn the new GL size before updateSize relays them out.
         Iterator<IRendererUnit> unitIterator = this.units.iterator();

         while(unitIterator.hasNext()) {
            IRendererUnit unit = unitIterator.next();
            if (unit != null) {
               unit.onGLViewSizeChanged(surfaceWidth, surfaceHeight);
            }
         }

         this.updateSize(surfaceWidth, surfaceHeight);
      }
   }

   @Override
   public void onSizeChanged(int newWidth, int newHeight) {
   }

   public abstract void onUpdateLayout();

   public abstract void onUnitsChanged();

   public abstract void onStop();

   /**
    * Passing false lets a preloading page preload again after it is torn down.
    */
   public void destroy() {
      this.destroyScene(false);
   }

   @Override
   public void onHostChanged(int confInstType, List<Long> userIds) {
   }

   @Override
   public void onSpeakersChanged(int confInstType, List<Long> userIds) {
   }

   @Override
   public void onFocusChanged(int confInstType, List<Long> userIds) {
   }

   @Override
   public void onIdsChanged(List<Integer> ids) {
   }

   @Override
   public void onUsersUpdated(int confInstType, List<Long> userIds) {
   }

   @Override
   public void onPageChanged(int page) {
   }

   @Override
   public CharSequence getTitle(int index) {
      return "";
   }

   @Override
   public Rect getItemRect(int index) {
      return new Rect();
   }

   /**
    * Runs the runnable at once when the renderer is initialized. Otherwise it waits in
    * pendingTasks until onSurfaceChanged reaches an unsized page. With no renderer the runnable is
    * dropped after logging.
    */
   public void runOnRenderThread(Runnable runnable) {
      if (runnable != null) {
         LegacyVideoRenderer renderer = this.getHost().getRenderer();
         if (renderer == null) {
            ZMLog.e(logTag, "runOnGLThread: mRenderer is null");
         } else if (renderer.isInitialized()) {
            runnable.run();
         } else {
            this.queueRunnable(runnable);
         }
      }
   }

   public boolean hasUnit(IRendererUnit unit) {
      // Matches by equals through indexOf.
      return this.units.indexOf(unit) >= 0;
   }

   /**
    * Only VideoUnit instances restart; other unit types are left alone.
    */
   public void restartUnits() {
      Iterator<IRendererUnit> unitIterator = this.units.iterator();

      while(unitIterator.hasNext()) {
         IRendererUnit unit = unitIterator.next();
         if (unit instanceof VideoUnit) {
            ((VideoUnit)unit).restartUnit();
         }
      }
   }

   /**
    * If startScene is blocked, the page stays stopped after this.
    */
   public void restartScene() {
      this.stopScene();
      this.startScene();
   }

   public void reconstruct() {
      ZMLog.d(logTag, "reconstruct");
      // Destroyed with skipPreload so it does not preload itself again at once.
      if (this.isPreloadPaused()) {
         this.destroyScene(true);
      } else {
         // Fullscreen pages are rebuilt at their current size; pages that are neither
         // preload-paused nor fullscreen are untouched.
         if (this.isFullscreen()) {
            this.stopScene();
            // The size is read before destroyScene resets width and height to zero.
            int oldWidth = this.getWidth();
            int oldHeight = this.getHeight();
            this.destroyScene(true);
            this.setSizeAndReset(oldWidth, oldHeight);
            this.startScene();
         }

      }
   }

   public void pauseScene() {
      // The flag is set before the units pause, so touches stop as soon as pausing begins.
      this.paused = true;
      Iterator<IRendererUnit> unitIterator = this.units.iterator();

      while(unitIterator.hasNext()) {
         IRendererUnit unit = unitIterator.next();
         if (unit != null) {
            unit.pause();
         }
      }

      this.onPause();
   }

   public void resumeScene() {
      this.paused = false;
      Iterator<IRendererUnit> unitIterator = this.units.iterator();

      while(unitIterator.hasNext()) {
         IRendererUnit unit = unitIterator.next();
         if (unit != null) {
            unit.resume();
         }
      }

      this.onResume();
   }

   public void startScene() {
      // No-op if already started or if video start is blocked. started is set before
      // onUnitsChanged so the subclass sees the new state.
      if (!this.started) {
         if (!ConfMeetingUtils.isVideoStartBlocked()) {
            this.started = true;
            this.onUnitsChanged();
            this.onStart();
         }
      }
   }

   public void stopScene() {
      // started is cleared before onUnitsChanged and onStop so subclasses see the stopped state.
      if (this.started) {
         this.started = false;
         this.onUnitsChanged();
         this.onStop();
      }
   }

   public void destroyScene(boolean skipPreload) {
      // Only a created page is torn down. Transferred units go first, then own units, then the
      // subclass hook, and the flags, size and scroll are cleared before the page is preloaded
      // again.
      if (this.isCreated()) {
         if (this.hasTransferredUnits()) {
            this.destroyTransferredUnits();
         }

         if (this.units.size() > 0) {
            Iterator<IRendererUnit> unitIterator = this.units.iterator();

            while(unitIterator.hasNext()) {
               IRendererUnit unit = unitIterator.next();
               if (unit != null) {
                  unit.onDestroy();
               }
            }

            this.units.clear();
         }

         this.onDestroyUnits();
         this.created = false;
         this.started = false;
         this.backgroundSet = false;
         // Called after the flags are cleared so subclasses see a destroyed, stopped page.
         this.onUnitsChanged();
         this.scrollX = 0;
         this.scrollY = 0;
         this.width = 0;
         this.height = 0;
         // Preload again only when asked, and only while the activity is active.
         if (!skipPreload) {
            if (this.isPreloading()) {
               ZMActivity activity = this.getActivity();
               if (activity != null && activity.isActive()) {
                  this.preload();
               }
            }
         }
      }
   }

   public void destroyTransferredUnits() {
      // Two passes: every ConfUnit drops its user before any transferred unit is destroyed.
      Iterator<IRendererUnit> userUnitIterator = this.transferredUnits.iterator();

      while(userUnitIterator.hasNext()) {
         IRendererUnit unit = userUnitIterator.next();
         if (unit instanceof ConfUnit) {
            ((ConfUnit)unit).removeUser();
         }
      }

      Iterator<IRendererUnit> unitIterator = this.transferredUnits.iterator();

      while(unitIterator.hasNext()) {
         IRendererUnit unit = unitIterator.next();
         if (unit != null) {
            unit.onDestroy();
         }
      }

      this.transferredUnits.clear();
      this.onClearTransferred();
   }

   /**
    * Ignored while the page has units. It scrolls to the preload offset, sizes the page to the
    * renderer without resetting scroll, then pauses and starts it, so the units are created and
    * started already paused.
    */
   public void preload() {
      ZMLog.i(logTag, "preload");
      if (!this.hasUnits()) {
         this.preload = true;
         this.runOnRenderThread(new Runnable() {
            @Override
            public void run() {
               // Before creation setScrollOffset only stores the offset, without any layout.
               VideoPage.this.setScrollOffset(MeetingLayoutUtils.getPreloadScrollX(), 0);
               // resetScroll is false so the preload offset set just above is kept.
               VideoPage.this.setSize(VideoPage.this.getRenderer().getWidth(), VideoPage.this.getRenderer().getHeight(), false);
               VideoPage.this.pauseScene();
               VideoPage.this.startScene();
            }
         });
      }
   }

   /**
    * Unlike setSize, this never creates units or checks created. Layout runs only when both sides
    * are positive.
    */
   public void updateSize(int newWidth, int newHeight) {
      this.width = newWidth;
      this.height = newHeight;
      if (newWidth > 0 && newHeight > 0) {
         this.onUpdateLayout();
      }

   }

   public RendererUnitInfo getRendererUnitInfo() {
      // A new object on each call, built from the current scroll and size.
      return new RendererUnitInfo(this.getScrollX(), this.getScrollY(), this.getWidth(), this.getHeight());
   }

   public void updateAvatars() {
      if (this.isCreated()) {
         Iterator<IRendererUnit> unitIterator = this.units.iterator();

         while(unitIterator.hasNext()) {
            IRendererUnit unit = unitIterator.next();
            if (unit instanceof VideoUnit) {
               VideoUnit videoUnit = (VideoUnit)unit;
               videoUnit.updateAvatar();
            }
         }

      }
   }

   /**
    * Removes only the first matching entry.
    */
   public void removeUnit(IRendererUnit unit) {
      this.units.remove(unit);
   }

   /**
    * Created at most once, from the default conference instance, and sized to the current page
    * size, so it needs a prior setSize to get a real size.
    */
   public void createBackgroundImage() {
      if (this.backgroundImage == null) {
         VideoSessionMgr videoMgr = ConfInstMgr.getInstance().getDefaultConfInst().getVideoObj();
         if (videoMgr != null) {
            this.backgroundImage = videoMgr.createGLImage(this.getRendererUnitInfo(), this.getWidth(), this.getHeight());
            if (this.backgroundImage != null) {
               this.backgroundImage.setUnitName("VideoBackground");
               this.backgroundImage.setVideoScene(this);
               this.backgroundImage.setKeepOriBgRatio(true);
               this.backgroundImage.setBgFitScreen(true);
               this.addUnit(this.backgroundImage);
               this.backgroundImage.onCreate();
            }

         }
      }
   }

   public void updateBackgroundInfo() {
      // Refreshes the image's position after scroll or size changes and shows it.
      if (this.backgroundImage != null) {
         this.backgroundImage.updateUnitInfo(this.getRendererUnitInfo());
         this.backgroundImage.setVisible(true);
      }
   }

   public void setBackgroundImage(String path) {
      if (!this.backgroundSet) {
         if (this.backgroundImage != null) {
            // An empty path hides the image without setting backgroundSet, so a later path can
            // still apply.
            if (path.isEmpty()) {
               this.backgroundImage.setVisible(false);
            } else {
               // The decode is bounded by the image's pixel count, for example 1080 by 1920 gives
               // 2073600.
               int pixelCount = this.backgroundImage.getWidth() * this.backgroundImage.getHeight();
               Bitmap bitmap = BitmapUtils.decodeBitmap(path, pixelCount, true, false);
               // If decoding fails, nothing changes and backgroundSet stays false, so a retry can
               // still succeed.
               if (bitmap != null) {
                  this.backgroundImage.setBackground(bitmap);
                  this.backgroundImage.setVisible(true);
                  this.backgroundSet = true;
               }
            }
         }
      }
   }

   public void releaseBackground() {
      // Clearing the reference lets createBackgroundImage build a new one.
      if (this.backgroundImage != null) {
         this.removeUnit(this.backgroundImage);
         this.backgroundImage.onDestroy();
         this.backgroundImage = null;
         this.backgroundSet = false;
      }
   }

   public void setPreload(boolean preload) {
      this.preload = preload;
   }

   public void setSizeAndReset(int newWidth, int newHeight) {
      this.setSize(newWidth, newHeight, true);
   }

   /**
    * Notifies subclasses even when the value is unchanged.
    */
   public void setFullscreen(boolean fullscreen) {
      this.fullscreen = fullscreen;
      this.onUnitsChanged();
   }

   public void relayoutIfCreated() {
      if (this.created) {
         this.onUpdateLayout();
      }
   }

   public void setVisible(boolean visible) {
      this.visible = visible;
   }

   public void onVisibilityChanged(boolean visible) {
   }

   /**
    * Layout runs only when the page is created and sized; otherwise the offset is only stored.
    */
   public void setScrollOffset(int offsetX, int offsetY) {
      this.scrollX = offsetX;
      this.scrollY = offsetY;
      if (this.isCreated() && this.width > 0 && this.height > 0) {
         this.onUpdateLayout();
      }

   }

   /**
    * For example, scrollX 0 and scrollBy(1080, 0) give scrollX 1080 and getScrollEndX 2160 for a
    * width of 1080.
    */
   public void scrollBy(int deltaX, int deltaY) {
      this.scrollX += deltaX;
      this.scrollY += deltaY;
      if (this.isCreated() && this.width > 0 && this.height > 0) {
         this.onUpdateLayout();
      }

   }

   @Override
   public void onDown(MotionEvent event) {
   }

   @Override
   public void onFling(MotionEvent downEvent, MotionEvent moveEvent, float velocityX, float velocityY) {
   }

   @Override
   public boolean onVideoViewSingleTapConfirmed(MotionEvent event) {
      return false;
   }

   @Override
   public void onDoubleTap(MotionEvent event) {
   }

   @Override
   public void onScroll(MotionEvent downEvent, MotionEvent moveEvent, float distanceX, float distanceY) {
   }

   /**
    * The first GLButton or GLImage in list order that consumes the event wins; other unit types
    * are skipped. A paused page consumes nothing.
    */
   public boolean dispatchTouchEvent(MotionEvent event) {
      if (this.isPaused()) {
         return false;
      } else {
         Iterator<IRendererUnit> unitIterator = this.units.iterator();

         while(unitIterator.hasNext()) {
            IRendererUnit unit = unitIterator.next();
            if (unit instanceof GLButton) {
               GLButton button = (GLButton)unit;
               if (button.onTouchEvent(event)) {
                  return true;
               }
            } else if (unit instanceof GLImage) {
               GLImage image = (GLImage)unit;
               if (image.onTouchEvent(event)) {
                  return true;
               }
            }
         }

         return false;
      }
   }
}
