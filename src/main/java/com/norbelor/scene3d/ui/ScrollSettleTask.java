/*
 * Runnable that settles the owner's scroll, recomputes its end value, and animates from startValue
 * to that end value when the two differ.
 */
package com.norbelor.scene3d.ui;

class ScrollSettleTask implements Runnable{
		final GLIconContainer owner;
		
		ScrollSettleTask(GLIconContainer owner){
			this.owner = owner;
		}
		
		@Override
		public void run(){
			owner.settleScroll();
			float currentEndValue = owner.endValue;
			owner.computeEndValue();
			// If computeEndValue left endValue unchanged, the target is forced to 1.0 before the
			// animation check.
			if( currentEndValue == owner.endValue){
				owner.endValue = 1.0f;
				if( owner.startValue != owner.endValue ){
					owner.animateValue( owner.startValue , owner.endValue );
				}
			}else{
				if( owner.startValue != owner.endValue ){
					owner.animateValue( owner.startValue , owner.endValue );
				}
			}
		}


}
