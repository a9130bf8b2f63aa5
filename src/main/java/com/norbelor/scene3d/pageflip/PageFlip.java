/*
 * Renders a 3D page-turn transition. The current page and its left and right neighbours are drawn
 * into framebuffers, then shown as textured quads through a sandglass shader, rotated about a
 * vertical axis. setExtendParams supplies the pages and builds the quads on its first call,
 * onScroll turns horizontal drag into a direction and an angle, and onAction launches a turn
 * toward the current page or a neighbour. start scales the scene to 0.8; a turn scales it back to
 * 1, then the target page is drawn flat for about 20 frames before the effect stops. Small
 * listener classes write angle, scale and progress and clear the animator references.
 */
package com.norbelor.scene3d.pageflip;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.gl.engine.effect.TransitionEffect;
import com.gl.engine.effect.animation.FloatAnimator;
import com.gl.engine.fbo.FrameBuffer;
import com.gl.engine.fbo.FrameBufferPool;
import com.gl.engine.math.Vector3;
import com.gl.engine.render.MatrixState;
import com.gl.engine.render.ScreenMetrics;
import com.gl.engine.state.GLState;
import com.gl.engine.widget.view.FboTextureView;
import com.gl.engine.widget.view.GLLayer;
import com.gl.engine.view.GLView;
import com.norbelor.scene3d.shader.TanxingHalfSandglassShader;
import com.norbelor.scene3d.ui.LayeredView;
import com.norbelor.scene3d.ui.PageView;
import com.norbelor.scene3d.utils.SystemBarUtils;
import com.norbelor.scene3d.utils.debug.DebugLog;

@SuppressLint("WrongCall")
public class PageFlip extends TransitionEffect{
	
	private float unitHeight;
	private float unitWidth;
	private int direction =0;//0 no-direction , left -1 ,right 1
	/**
	 * Package-visible so FlipAngleUpdater can write it; onScroll clamps it to this range.
	 */
	float angle =0; // -180 .. 180
	private float baseAngle = 0;
	
	private int delay = 0;// 翻页开始延迟时间

	/**
	 * Texture ids of the rendered buffers; 0 means not yet rendered in this run, and onPrestart
	 * resets all three.
	 */
	private int centerFboId;
	private int leftFboId;
	private int rightFboId;
	
	private float centerX, centerY;
	private float centerZ;
	
	private FboTextureView frontPage;
	private FboTextureView backPage;
	private Vector3 axisStart;
	private Vector3 axisEnd;
	private float curlOffset;
	private float curlHeight;
	/**
	 * Passed to the shader as args[3]. start sets 0.5, scale-in raises it to 1, a turn holds it at
	 * 1, and scale-out lowers it to 0; direct draw can end only at 0.
	 */
	float progress;

	/**
	 * Width unit divided by pi, so half the circumference of a cylinder with this radius equals
	 * one width unit.
	 */
	private float curlRadius;
	private TanxingHalfSandglassShader pageShader;
	/**
	 * Set when onAction launches a turn; while true it blocks further turns and page updates, and
	 * only start or stop clears it.
	 */
	private boolean animating;

	private boolean hasSystemBar;
	private int frameWidth;
	private int frameHeight;
	private boolean isNotPageView;
	
	// 当页面不动画的时候直接绘制, false 使用 fbo 绘制，提高滑动效率
	boolean directDraw;
	/**
	 * Uniform scene scale written by the scale animators; at 1 no scaling is applied.
	 */
	float scale = 1f;
	/**
	 * Frames spent in direct draw; more than 20 ends the effect, and action 100 adds 5.
	 */
	int frameCounter;
	
	private AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();
	
	/**
	 * Whether a neighbour buffer still needs rendering; markBufferDirty sets it only when that
	 * buffer has no texture yet.
	 */
	private boolean leftDirty,rightDirty;
	/**
	 * Renders still owed to each buffer: setExtendParams adds one per supplied view, and
	 * onDrawFrame spends one per frame.
	 */
	private int pendingCenter;
	private int pendingLeft;
	private int pendingRight;

	// Source views of the left/center/right page buffers; targetPage is the page the flip settles on.
	private GLView leftPage, currentPage, rightPage,targetPage;
	/**
	 * Package-visible so the listener classes can null them when their animation ends.
	 */
	FloatAnimator scaleAnimation, turnAnimation;
	
	private FrameBuffer leftBuffer;
	private FrameBuffer rightBuffer;

	private FrameBuffer centerBuffer;

    public PageFlip(int id,int flag) {
        super(id, flag);
    }

	/**
	 * Takes three framebuffers from the pool and allocates the axis vectors; setExtendParams reads
	 * centerBuffer's size, so this must run first.
	 */
	@Override
	public void onInit() {
    	centerBuffer = FrameBufferPool.obtain();
    	leftBuffer = FrameBufferPool.obtain();
    	rightBuffer = FrameBufferPool.obtain();
    	axisStart = new Vector3();
    	axisEnd = new Vector3();
    }
    
    /**
     * Renders a view into a framebuffer under an identity matrix and restores the caller's matrix
     * afterwards. The buffer origin is the view's top-left in GL coordinates. A layered view's
     * layer is drawn before the view, and the view's canvas Y translation is applied before
     * drawSelf.
     */
    private void drawPage(GLView page, FrameBuffer buffer) 
    {
        float x = ScreenMetrics.toGLX(page.getLeft());
        float y = ScreenMetrics.toGLY(page.getTop());

        float ty = page.getTranslateCanvasY();
        MatrixState.push();
        MatrixState.loadIdentity();
        GLState.applyMatrix();
        if (isNotPageView && this.hasSystemBar) {
            // Shifts y by the gap between screen and display height; setExtendParams skips the
            // same strip in the texture region.
            y -= (ScreenMetrics.screenHeight - ScreenMetrics.displayHeight);
        }
        buffer.begin(frameWidth, frameHeight);
        buffer.setOrigin(x, y);
        if (page instanceof LayeredView) {
            GLLayer layer = ((LayeredView) page).getLayer();
            if(layer !=null){
                layer.onDraw();
            }
        }
        if (ty != 0) {
            MatrixState.translate(0, ty, 0);
            GLState.applyMatrix();
        }
        page.drawSelf();
        buffer.end();
        
        // Popping and reapplying puts the caller's matrix back in force.
        MatrixState.pop();
        GLState.applyMatrix();
    }

	@Override
	public void onDrawFrame() 
	{
        if(isStarted()){
        	// The center page is re-rendered once for each pending request.
        	if(currentPage != null && pendingCenter>0) 
    		{
                if (pendingCenter > 0) {
                    pendingCenter--;
                }
    			drawPage(currentPage, centerBuffer);
    			centerFboId = centerBuffer.getTextureId();
    		}
    		// Nothing is drawn until the center buffer has a texture, which needs currentPage to
    		// be supplied after onPrestart.
    		if(centerFboId == 0) 
    		{
    			return;
    		}

    		// A neighbour renders only while it is both dirty and owed; the dirty flag clears when
    		// the count reaches 0, so each request costs one render.
    		if(leftPage != null && leftDirty && pendingLeft>0) 
    		{
    			if (leftDirty && pendingLeft > 0) {
    				pendingLeft--;
    				leftDirty = pendingLeft>0;
    			}
    			drawPage(leftPage, leftBuffer);
    			leftFboId = leftBuffer.getTextureId();
    		}

    		if(rightPage != null && rightDirty && pendingRight>0) 
    		{
    			if (rightDirty && pendingRight > 0) {
    				pendingRight--;
    				rightDirty = pendingRight>0;
    			}
    			drawPage(rightPage, rightBuffer);
    			rightFboId = rightBuffer.getTextureId();
    		}
    		// Animators are stepped here, so angle, scale and progress change once per frame,
    		// before drawing.
    		if(turnAnimation !=null){
    			turnAnimation.update();
    		}
    		if(scaleAnimation!=null){
    			scaleAnimation.update();
    		}
    		MatrixState.push();
    		MatrixState.loadIdentity(); // set default matrix
    		if(scale != 1.0f){
    			MatrixState.scale(scale, scale, scale, centerX,
    					centerY / 2, centerZ);
    		}
    		// The flag is copied so the restore after the try takes the same branch as the drawing
    		// did.
    		boolean dd = directDraw;
    		try {
        		if(dd){
            		GLState.applyMatrix();
            		// Direct draw shows the settled page flat; for a target that is not a
            		// PageView, canvas X is zeroed to drop the scroll offset while drawing, then
            		// restored.
            		if(targetPage != null){
            			if(targetPage instanceof PageView){
            				targetPage.drawSelf();
            			}else{
            				float tx = targetPage.getTranslateCanvasX();
                			float ty = targetPage.getTranslateCanvasY();
            				targetPage.translateCanvasTo(0, ty);
            				targetPage.onDraw();
            				targetPage.translateCanvasTo(tx, ty);
            			}
            		}
            	}else{
            		// The rotation pivots on the vertical axis at z = curlOffset that
            		// setExtendParams set up; the angle is negated.
            		if(angle !=0){
            			MatrixState.rotate(axisStart, axisEnd, -angle);
                	}
            		GLState.saveState();
            		if(pageShader ==null){
            		  pageShader = (TanxingHalfSandglassShader)GLState
                              .getShader(TanxingHalfSandglassShader.class.getName());
            		}
            		GLState.useShader(pageShader);
            		// Beyond 125 degrees in either direction, the front is drawn first and the
            		// back over it; below that, the back goes first. For example, -130 takes the
            		// first order and 90 the second.
            		if(Math.abs(angle) > 125f){
            			drawFrontPage();
            			drawBackPage();
            		}else{
            			drawBackPage();
                	    drawFrontPage();
            		}
            	}
    		} catch (Exception e) {
    			e.printStackTrace();
    		}
    		MatrixState.pop();
    		
    		if(dd){
    			GLState.applyMatrix();
    		}else{
    			// The shader branch saved GL state, so that state is restored here; the direct
    			// branch only reapplies the popped matrix.
    			GLState.restoreState(); // restore state
    		}
    		
    		// The effect ends after more than 20 direct frames, and only while no scale animation
    		// runs and progress is 0, which is the state a completed scale-out leaves.
    		if(dd && scaleAnimation ==null && progress == 0){
    			if(++ frameCounter > 20){
    				directDraw = false;
    				stop();
    			}
    		}
        }
	}
	
	/**
	 * Draws the center texture with args[4] = 1 for the front side. Alpha fades linearly with
	 * |angle|: 87.5 gives 0.5, and from 175 on it is 0.
	 */
	private void drawFrontPage() {
		float[] args = new float[8];
		args[0] = centerX;
		args[1] = centerY;
		args[2] = centerZ;
		args[3] = progress;
		
		args[4] = 1f;
		args[5] = curlHeight;
		args[6] = curlOffset ;
		args[7] = unitHeight;
		pageShader.setParams(args);
		
		frontPage.setAlpha(1 - Math.min(1, Math.abs(angle)/175f));
		frontPage.drawTexture(centerFboId);
	}
	
	/**
	 * Draws the neighbour on the side given by direction, with args[4] = -1, and only if its
	 * texture exists. It shows when |angle| reaches 2 or when it is the turn's target. Alpha grows
	 * with |angle|: 89 gives 0.5, and 178 or more gives 1.
	 */
	private void drawBackPage() {
		if(direction == -1 && leftFboId != 0 && ((targetPage != null && targetPage == leftPage) || Math.abs(angle) >= 2f)){
			float[] args = new float[8];
    		args[0] = centerX;
    		args[1] = centerY;
    		args[2] = centerZ;
    		args[3] = progress;

    		args[4] = -1;
    		args[5] = curlHeight;
    		args[6] = curlOffset ;
    		args[7] = unitHeight;
    		pageShader.setParams(args);
    		backPage.setAlpha(Math.min(1, Math.abs(angle)/178f));
    		backPage.drawTexture(leftFboId);
    	}
    	if(direction == 1 && rightFboId != 0 && ((targetPage != null && targetPage == rightPage) || Math.abs(angle) >= 2f)){
    		float[] args = new float[8];
    		args[0] = centerX;
    		args[1] = centerY;
    		args[2] = centerZ;
    		args[3] = progress;
    		
    		args[4] = -1;
    		args[5] = curlHeight;
    		args[6] = curlOffset ;
    		args[7] = unitHeight;
    		pageShader.setParams(args);
    		backPage.setAlpha(Math.min(1, Math.abs(angle)/178f));
    		backPage.drawTexture(rightFboId);
    	}
    }

	/**
	 * Acts only when started: clears the page references and the animating flag and cancels both
	 * animators; the cancel callbacks do nothing, so the fields are nulled here.
	 */
	@Override
	public void stop() 
	{
        if(isStarted()){
        	super.stop();
    		currentPage = leftPage = rightPage =targetPage = null;
    		animating = false;
    		if(scaleAnimation !=null){
    			scaleAnimation.cancel();
    			scaleAnimation = null;
    		}
    		if(turnAnimation !=null){
    			turnAnimation.cancel();
    			turnAnimation = null;
    		}
        }
	}

	/**
	 * Expects args[0..2] to be the left, current and right views, with an optional Integer
	 * direction in args[3]; each view supplied adds one pending render. The call is ignored while
	 * a turn is animating, and args needs at least three entries.
	 */
	@Override
	public void setExtendParams(Object... args) 
	{
    	if(animating) return;
        if(args != null) {
        	if(args[0] != null && args[0] instanceof  GLView){
        		leftPage = (GLView) args[0];
        		pendingLeft++;
        	}
        	if(args[1] !=null && args[1] instanceof GLView){
        		currentPage = (GLView) args[1];
        		pendingCenter++;
        	}
        	if(args[2] !=null && args[2] instanceof GLView){
        		rightPage = (GLView) args[2];
        		pendingRight++;
        	}
            if(args.length >3 && args[3] !=null){
                 int dir = ((Integer)args[3]);
                 // A direction of 0 keeps the previous one; a new direction may request the
                 // neighbour's render.
                 if (dir != 0) {
					direction = dir;
					markBufferDirty();
                 }
            }
            delay = 0;
            // The quads are built only on the first call, from the current page's size, so
            // currentPage must be supplied then; later size changes do not reach the quads.
            if(frontPage == null){
            	 isNotPageView = !(container instanceof PageView);
      			 hasSystemBar = SystemBarUtils.hasSystemBar();
                 frontPage = new FboTextureView(Math.round(ScreenMetrics.density * 50), Math.round(ScreenMetrics.density * 40));
           		 backPage = new FboTextureView(Math.round(ScreenMetrics.density * 50), Math.round(ScreenMetrics.density * 40));
           		 frontPage.setCanTouch(false);
             	 backPage.setCanTouch(false);
             	 float x = ScreenMetrics.toGLX(currentPage.getLeft());
                 float y = ScreenMetrics.toGLY(currentPage.getTop());
                 frontPage.layout( x, y, currentPage.getWidth(),currentPage.getHeight());
                 backPage.layout( x, y, currentPage.getWidth(),currentPage.getHeight());
                 frameWidth = (int)currentPage.getWidth();
                 frameHeight = (int) currentPage.getHeight();
                 float ty = 0;
                 if (isNotPageView && hasSystemBar) {
                     // Texture V offset that skips the system bar strip, as a fraction of buffer
                     // height; it matches the y shift in drawPage.
                     ty = (ScreenMetrics.screenHeight - ScreenMetrics.displayHeight) / (float) centerBuffer.getHeight();
                 }

             	 // The texture region covers only the page-sized part of the pooled buffer, as
             	 // fractions of its size; the back page gets a flipped region.
             	 frontPage.setTextureRegion(0, ty, frameWidth / (float)centerBuffer.getWidth(), 
             			 frameHeight / (float) centerBuffer.getHeight() , true);
             	 frontPage.setNeedUpdateCoordBufferVbo(true);
             	 backPage.setTextureRegionFlipped(0, ty, frameWidth / (float)centerBuffer.getWidth(), frameHeight / 
             			 (float) centerBuffer.getHeight() , true, true);
             	 backPage.setNeedUpdateCoordBufferVbo(true);
             	 centerX = frontPage.getCenterX();
             	 centerY = frontPage.getCenterY();
             	 centerZ = frontPage.getZ();
        		 unitWidth = frontPage.getWidthUnit();
        		 unitHeight = frontPage.getHeightUnit();
             	 curlHeight = frontPage.getHeightUnit()/1.4137167f;
                 
             	 curlRadius = frontPage.getWidthUnit() / (float)Math.PI;
             	 curlOffset = -curlRadius;
            	 // The axis is a vertical line through centerX at z = curlOffset, and onDrawFrame
            	 // rotates around it.
            	 axisStart.set(centerX, 1, curlOffset);
            	 axisEnd.set(centerX, -1, curlOffset);
            }
        }
        if(DebugLog.isEnabled()){
        	Log.d("GLXXXXXXX", "+++++++ onSetExtendParams "+directDraw+", "+curlHeight+", "+curlRadius);
        }
	}

	/**
	 * Resets per-run state before start: texture ids are cleared so the buffers render again, one
	 * center render is owed, neighbours owe nothing until requested, animators are cancelled, and
	 * angle returns to baseAngle.
	 */
	@Override
	public void onPrestart(float... args) {
        direction = 0;
        delay = 0;
        frameCounter =0;
        directDraw = false;
        centerFboId = 0;
        leftFboId = 0;
        rightFboId = 0;
        leftDirty = false;
        rightDirty = false;
        pendingCenter = 1;
        pendingLeft = 0;
        pendingRight = 0;
        frameCounter = 0;
        if(turnAnimation !=null){
            turnAnimation.cancel();
            turnAnimation = null;
        }
        if(scaleAnimation !=null){
            scaleAnimation.cancel();
            scaleAnimation = null;
        }

		angle = baseAngle;
		targetPage = null;
        if(DebugLog.isEnabled()){
      			Log.d("GLXXXXXXX", "------ onPrestart screen scroll max004 ");
		}
	}

    /**
     * Does nothing if already started; otherwise starts a scale-in of duration 200 from scale 1 to
     * 0.8, with progress rising from 0.5 to 1.
     */
    @Override
    public void start() {
        if(isStarted()){
            return;
        }
        super.start();
        animating = false;
        if(turnAnimation !=null){
        	turnAnimation.cancel();
        	turnAnimation = null;
        }
    	scale = 1f;
    	progress = 0.5f;
    	startScaleIn(200, scale, 0.8f); 
    }

    @Override
	public void attachLayer(GLLayer v) {
        super.setLayer(v);
    }
    
    /**
     * Flags only the neighbour on the current direction's side, and only if its texture is
     * missing, then makes sure at least one render is owed for it.
     */
    private void markBufferDirty()
    {
        
		if (DebugLog.isEnabled()) {
			Log.d("GLXXXXXXXX", "------ setUpdateBufferFlag dir " + direction
					+ ",fboL " + leftFboId + ",fboR " + rightFboId);
		}
        if(direction == -1 && leftFboId == 0 && leftPage != null){
        	leftDirty = true;
        	if(pendingLeft <=0){
        		pendingLeft++;
        	}
        }else if(direction == 1 && rightFboId == 0 && rightPage != null){
        	rightDirty = true;
        	if(pendingRight <=0){
        		pendingRight++;
        	}
        }
    }

    /**
     * args[1] is the horizontal offset. Its sign sets direction, and one full screen width maps to
     * 180 degrees: half a width to the right gives 90, and anything past a full width is clamped.
     * Zero or too-short args change nothing.
     */
    @Override
	public void onScroll(float... args) {
        if(isStarted()){
        	if(args!=null && args.length >= 2 && args[1]!=0){
                int dir = args[1] > 0 ? 1 : -1;
                if(direction != dir){
                	direction = dir;
                	markBufferDirty();
                }
                float angle = args[1] / (ScreenMetrics.screenWidth*1f) * 180f; // -1 --> 1 --> -180--->180
        		if(angle > 180){
        			angle = 180;
        		}else if(angle < -180){
        			angle = - 180;
        		}
        		this.angle = angle;
            }
        }
	}

	@Override
	public void onAction(int type) {
		// 100 adds frames toward leaving direct draw; 0 settles on the current page, >= 1 turns to the neighbour page
    	if(type == 100){
    		frameCounter += 5;
    	}else if(type >= 0){
    		// Only one turn is allowed per run; later actions other than 100 are dropped until
    		// start or stop clears the flag.
    		if(animating){
    			return;
    		}
    		animating = true;
    		float angle = 0;
    		if(type ==0){
    			targetPage = currentPage;
    		}else if(type >=1 ){
    			// Turns to 180 or -180 following the drag direction; with direction 0 this picks
    			// -180 and the left page.
    			angle = direction > 0 ? 180 : - 180;
    			targetPage = direction> 0 ? rightPage : leftPage;
    		}
    		startTurnAnimation(angle, delay, 300, type);
    	}
    }

    /**
     * Cancels any running animators and holds progress at 1. It then animates angle from its
     * current value to the target with the shared interpolator; for example, 60 to 180 gives a
     * delta of 120. A scale-out lasting 200 longer than the turn brings the scene back to 1.
     */
    private void startTurnAnimation(final float angle,int delay,
    		int duration,int type){

		if(turnAnimation !=null){
			turnAnimation.cancel();
			turnAnimation = null;
		}
    	
		if (scaleAnimation != null) {
			scaleAnimation.cancel();
			scaleAnimation = null;
		}
    	
		this.progress = 1;
    	final float angleStart = this.angle;
    	
    	FloatAnimator anim = FloatAnimator.ofFloat(0, 1);
		anim.setDuration(duration);
		anim.setInterpolator(interpolator);
        anim.setStartDelay(delay);
		anim.addUpdateListener(new FlipAngleUpdater(this, angleStart, angle - angleStart));
		anim.addListener(new FlipEndListener(this));    			
		anim.start();
		turnAnimation = anim;
		startScaleOut(duration + 200, scale, 1f);
    }
    
    /**
     * The animator runs from 1 to 0, and ScaleOutUpdater maps that so scale still goes from start
     * to end while progress falls to 0; when it ends, direct draw begins.
     */
    private void startScaleOut(int duration, float start, float end){

    	FloatAnimator anim = FloatAnimator.ofFloat(1,0);
		anim.setDuration(duration);
		anim.setInterpolator(new DecelerateInterpolator(1));
		anim.addUpdateListener(new ScaleOutUpdater(this, start, end));
		anim.addListener(new ScaleOutEndListener(this));    			
		anim.start();
		scaleAnimation = anim;
    }
    
    /**
     * The animator runs from 0 to 1 into ScaleInUpdater; its end listener only clears
     * scaleAnimation.
     */
    private void startScaleIn(int duration, float start, float end){

    	FloatAnimator anim = FloatAnimator.ofFloat(0, 1);
		anim.setDuration(duration);
		anim.setInterpolator(new DecelerateInterpolator(1));
		anim.addUpdateListener(new ScaleInUpdater(this, start, end));
		anim.addListener(new ScaleInEndListener(this));
		anim.start();
		scaleAnimation = anim;
    }

	/**
	 * Called when scale-out ends; restarts the frame count that onDrawFrame uses to stop the
	 * effect.
	 */
	final void enableDirectDraw() {
		directDraw = true;
		frameCounter = 0;
	}
	
	/**
	 * Destroys the front and back quads, which exist only if setExtendParams has built them.
	 */
	@Override
	public void release() {
		super.release();
		if(frontPage != null){
			frontPage.onDestroy();
		}
		if(backPage != null){
			backPage.onDestroy();
		}
	}
}
