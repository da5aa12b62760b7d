/*
 * Maps a pair of x and y values to a rotation of 0, 90, 180 or 270.
 */
package app.util;

public class OrientationUtils {

    /**
     * The larger magnitude picks the axis: x=5, y=2 gives 270, while x=3, y=1 falls through to 0.
     */
    public static int  getRotation( float x,float y){
        if( Math.abs(x)>Math.abs(y)){
            if(x>4.0)
                return 270;
            if(x<-4)
                return 90;
        }else{
            if(y>7.0)
                return 0;
            if(y<-7)
                return 180;
        }
        return 0;
    }

}
