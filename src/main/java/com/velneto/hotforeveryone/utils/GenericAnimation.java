package com.velneto.hotforeveryone.utils;

/** An Animation stores a list of objects that represent an animation. Each object, called a key frame, is valid for a certain
 * duration.
 * 
 */
public class GenericAnimation<T> {
	final float frameDuration;
	public final T[] keyFrames;
	/**
	 * Holds the index from the last getKeyFrame call.
	 */
	public int frameNumber;
	
	/** Constructor, storing the frame duration and key frames.
	 * @param frameDuration the time between frames in seconds.
	 * @param keyFrames the objects representing the frames. */
	public GenericAnimation (float frameDuration, T... keyFrames) {
		this.frameDuration = frameDuration;
		this.keyFrames = keyFrames;
	}
	
	/** Instantiates a new GenericAnimation that is a 
	 * copy of the pAnimation passed 
	 * */
	public GenericAnimation(GenericAnimation<T> pAnimation){
		this.frameDuration = pAnimation.frameDuration;
		// The key frame array is shared, not copied, so changing one animation's frames changes
		// both.
		this.keyFrames = pAnimation.keyFrames;
	}
	
	public static final int ANIMATION_LOOPING = 0;
	public static final int ANIMATION_NONLOOPING = 1;
	
	/** Returns a frame based on the so called state time. This is the amount of seconds an object has spent in the state this
	 * Animation instance represents. In other words: the sum of all deltaTimes passed into your render method during the
	 * lifetime of the rendering object. 
	 * 
	 * @param stateTime
	 * @param mode ANIMATION_LOOPING or ANIMATION_NONLOOPING
	 * @return the key frame of animation for the given state time. */
	public T getKeyFrame (float stateTime, int mode) {
		// keyFrames must be non-empty and stateTime non-negative. For example, duration 0.1 and
		// time 0.35 give frame 3. With 3 frames, looping returns frame 0 and non-looping stays on
		// frame 2.
		frameNumber = (int)(stateTime/frameDuration);
		if (mode == ANIMATION_NONLOOPING) {
			frameNumber =  Math.min(keyFrames.length - 1, frameNumber);
		} else {
			frameNumber = frameNumber % keyFrames.length;
		}
		
		return keyFrames[frameNumber];		
	}	
}
