/*
 * Matches a drawn gesture against templates held in a GestureLibrary. The constructor takes the
 * first gesture under each name, extracts a 200-value direction feature vector for each and stores
 * them back to back in allNames order. recognize extracts the same vector from the input and
 * scores each template by inverse mean squared distance. It sorts best first and returns the list
 * only when the top score reaches 7; isLinear is a separate least-squares straightness test.
 */
package com.norteren.mobile.gesture;

import android.gesture.Gesture;
import android.gesture.GestureLibrary;
import android.gesture.GestureStroke;
import android.gesture.GestureUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Set;

/**
 * 手势识别类
 * 由于该类对象初始化时已完成模板数据的预处理和特征提取，所以获取一次就可以使用多次
 */
public final class GestureRecognizer
{
    private final int     gridSize;
    private final int     sampleCount;
    /**
     * Equals 8 gradient directions times 25 blurred cells; similarity, extractFeatures and the k *
     * 200 offsets use the literal 200, so they must agree with it.
     */
    private final int     featureLength;
    private final ArrayList singleStrokeNames = new ArrayList();
    /**
     * Every entry name in the library's iteration order; index k matches block k of
     * gestureFeatures.
     */
    private final ArrayList  allNames           = new ArrayList();
    //手势库对象
    private GestureLibrary library;
    //总的手势库中单笔画手势的个数
    private int     singleStrokeCount;
    //总的手势库中所有手势（包括单笔画和多笔画手势）的个数
    private int     gestureCount;
    //单笔画手势模板归一化后的采样点数据
    private double[] singleStrokeFeatures;
    //所有手势模板的特征数据
    private double[] gestureFeatures;
    /**
     * Ten target angles in radians, multiples of pi/4 from -pi to pi with 0 listed twice;
     * normalizeStroke turns the first point onto the nearest one.
     */
    private static final double angleTable[];

    static
    {
        angleTable = (new double[] {
            0.0D, 0.7853981633974483D, 1.5707963267948966D, 2.356194490192345D, 3.1415926535897931D, 0.0D, -0.7853981633974483D, -1.5707963267948966D, -2.356194490192345D, -3.1415926535897931D
        });
    }

    

    /**
     * The library must already be loaded, since its entries are read at once; all template work
     * happens here, so each recognize call only compares vectors.
     */
    public GestureRecognizer(GestureLibrary gestureLibrary)
    {
        gridSize = 32;
        sampleCount = 16;
        featureLength = 200;
        this.library = gestureLibrary;
        Set set = this.library.getGestureEntries();
        singleStrokeCount = 0;
        for(Iterator iterator = set.iterator(); iterator.hasNext();)
        {
            String entryName = (String)iterator.next();
            // Only the first gesture under each name is used, here and below, so each name needs
            // at least one gesture or get(0) throws.
            if(library.getGestures(entryName).get(0).getStrokesCount() == 1)
            {
                singleStrokeNames.add(entryName);
                singleStrokeCount++;
            }
            allNames.add(entryName);
        }

        gestureCount = allNames.size();
        //创建单笔画手势特征存放数组
        //创建总手势模板的特征数组
        singleStrokeFeatures = new double[(singleStrokeCount * 16) * 2];
        gestureFeatures = new double[gestureCount * 200];
        //提取手势库中所有的单笔画手势的信息放到singleStrokeFeatures数组中
        for(int strokeIndex = 0; strokeIndex < singleStrokeCount; strokeIndex++)
        {
            Gesture template = library.getGestures((String)singleStrokeNames.get(strokeIndex)).get(0);
            ArrayList strokesList = template.getStrokes();
            //采样点数
            int numPoints=16;
            GestureStroke gestureStroke=(GestureStroke)strokesList.get(0);
            //提取采样点坐标
            float[] resampleGesture = GestureUtils.temporalSampling(gestureStroke,numPoints);
            int totalData=resampleGesture.length;
            //保存归一化后的坐标
            double[] data = new double[totalData];
            //归一化笔画
            normalizeStroke(resampleGesture, totalData, data);
            //保存笔画的归一化坐标
            for(int count=0;count<32;count++){
            	singleStrokeFeatures[strokeIndex * 16 * 2 + count]=data[count]; 
            }
        }
        //提取手势库中所有手势的特征数据
        for(int k = 0; k < gestureCount; k++)
        {
        	//提取手势特征信息
            Gesture gesture = library.getGestures((String)allNames.get(k)).get(0);
            double HuMoment[]=extractFeatures(gesture);
            //数组拷贝，保存该手势的特征信息到手势的特征数组中
            for(int count=0;count<featureLength;count++)
            	gestureFeatures[k * 200 + count]=HuMoment[count];
        }
    }

    /**
     * Averages the squared differences of the 200 features and returns the reciprocal, so closer
     * vectors score higher; every feature differing by 0.1 gives d = 0.01 and a score of 100.
     */
    private static double similarity(double[] p1, double[] p2)
    {
    	//距离
        double d = 0.0D;
        //相似度
        double similar = 0.0D;
        for(int i = 0; i < 200; i++)
        {
        	//p1到p2的距离
            d += (p1[i] - p2[i]) * (p1[i] - p2[i]);
        }
        //平均距离
        d /= 200D;
        // Identical vectors give d = 0; returning Double.MAX_VALUE instead of dividing ranks them
        // above any other score.
        similar = d != 0.0D ? 1.0D / d : 1.7976931348623157E+308D;
        return similar;
    }

    /**
     * Copies the x,y pairs, moves their centroid to the origin, rotates by the smallest angle that
     * puts the first point on a multiple of 45 degrees, then scales the whole vector to Euclidean
     * length 1.
     */
    private static void normalizeStroke(float stroke[], int length, double value[])
    {
        for(int j = 0; j < length; j++)
        {
            value[j] = stroke[j];
        }

        double m[] = new double[2];
        //坐标值总数（横纵坐标交替存放）
        int resampN = value.length;
        //m[0]、m[1]分别是横、纵坐标的平均值
        double dx = 0.0D;
        double dy = 0.0D;
        // k advances twice per pass, so even indices sum x and odd indices sum y; resampN counts
        // coordinates, twice the points, hence the factor 2 below.
        for(int k = 0; k < resampN; k++)
        {
            dx += value[k];
            k++;
            dy += value[k];
        }
        m[0] = 2D * dx / (double)resampN;
        m[1] = 2D * dy / (double)resampN;
       //计算第一个点相对重心与x轴正向的夹角
        double origin = Math.atan2(value[1] - m[1], value[0] - m[0]);
        //用于记录目标方向
        double target = -origin;

        for(int l = 0; l < 10; l++) {
        	double newTarget = angleTable[l] - origin;
        	//计算差の绝对值
        	double  delta = Math.abs(newTarget);
           if(delta < Math.abs(target)) {
        	   target = newTarget;
           }
        }

        double translate_x = -m[0];
        double translate_y = -m[1];
        for(int i=0;i<value.length;i+=2){
        	value[i]+=translate_x;
        	value[i+1]+=translate_y;
        }
        
        double cos = Math.cos(target);
        double sin = Math.sin(target);
        for(int i=0;i<value.length;i+=2){
        	double x=value[i]*cos-value[i+1]*sin;
        	double y=value[i]*sin+value[i+1]*cos;
        	value[i]=x;
        	value[i+1]=y;
        }
        
        double sum=0.0;
        for(int i=0;i<value.length;i++){
        	sum+=value[i]*value[i];
        }
        
        // Euclidean norm of all coordinates; if every point sits on the centroid it is 0 and each
        // value becomes NaN.
        double I = Math.sqrt(sum);
        for(int i=0;i<value.length;i++){
        	value[i]/=I;
        }
        
    }

    /**
     * Least-squares line fit for a single-stroke gesture, linear when the mean absolute residual
     * per point is under 20 in stroke coordinates; other stroke counts return false. Points (0,0),
     * (10,10), (20,20) give slope 1, intercept 0, residual 0, so true.
     */
    public static boolean isLinear(Gesture gesture)
    {
        int strokesCount = gesture.getStrokesCount();
        if(strokesCount != 1)
        {
            return false;
        }
        ArrayList strokes = gesture.getStrokes();
        GestureStroke stroke = (GestureStroke)strokes.get(0);
        float gesturepoints[] = stroke.points;
        int length = gesturepoints.length;
        //点对个数
        int count = length / 2;
        //直线的斜率
        float k2 = 0F;
        float x1=0f;
        float y1=0f;
        float yy=0f;
        float xx=0f;
        float xy=0f;
        for(int l = 0; l < length; l += 2)
        {
            x1 += gesturepoints[l];
            y1 += gesturepoints[l + 1];
            xy += gesturepoints[l] * gesturepoints[l + 1];
            xx += gesturepoints[l] * gesturepoints[l];
            yy += gesturepoints[l + 1] * gesturepoints[l + 1];            
        }
        
        //判断垂直或水平的直线
        if(( count * xx -x1 * x1) != 0F)
        {
            k2 = (count * xy - x1 * y1 )/( xx * count - x1 * x1);
        } else
        {
            k2 = 10F;
        }
        //保存截距
        float intercept = 0f;
        //保存点到直线的距离
        float d_x_line =0f;
        //保存平均距离
        float d_average=0f;
        if(Math.abs(k2) > 5F)
        {
        	//与y轴夹角过小，改为按x关于y拟合
        	k2=(count * xy - x1 * y1 )/( yy * count -y1 * y1 );
            intercept =x1/ count - k2 *y1/count;
            for(int i=0;i<length;i+=2){
            	d_x_line+=Math.abs(gesturepoints[i]-(k2*gesturepoints[i+1]+intercept));
            }
            d_average = d_x_line / count;
        } else
        {
            intercept = y1/count- k2 * x1/count;
            for(int i=0;i<length;i+=2){
            	d_x_line+=Math.abs(gesturepoints[i+1]-(k2*gesturepoints[i]+intercept));
            }
            d_average = d_x_line / count;
        }
        if(d_average < 20F)
        {
            return true;
        } else
        {
            return false;
        }
    }

    /**
     * Rasterizes the gesture to 32x32 and crops the ink around its centroid to 25x25. It takes
     * Sobel gradients and splits each between the two nearest of eight 45-degree directions. Each
     * direction plane is then blurred to 5x5 and scaled to 0..1.
     */
    private static double[] extractFeatures(Gesture gesture)
    {
        double moment[] = new double[200];
        for(int i = 0; i < 200; i++)
        {
        	//初始化矩的数组
            moment[i] = 0.0D;
        }
        //把手势采样到32*32的网格上
        int width = 32;
        // true keeps the aspect ratio when fitting into the grid; any value above 0 counts as ink.
        float datas[] = GestureUtils.spatialSampling(gesture, width,true);
        //保存二值化后矩阵
        int gridImage[] = new int[width * width];
        for(int i = 0; i < width * width; i++)
        {
        	//datas[i]表示网格覆盖像素
            if(datas[i] > 0.0F) {
            	gridImage[i] = 255;
            } else {
            	gridImage[i] = 0;
            }
        }
        //裁减后矩阵
        int array1[] = new int[625];
        //直方图总数据
        int hist[] = new int[256];
        for(int i = 0; i < 256; i++)
        {
        	//初始化直方图
            hist[i] = 0;
        }

        for(int i = 0; i < width * width; i++) {
        	hist[gridImage[i]] = hist[gridImage[i]] + 1;
        }
        //最佳门限
        int Bestthreshold = 0;
        //存储方差
        double delt = 0.0D;
        // Otsu search for the threshold with the strictly largest between-class variance w0 * w1 *
        // (mean1 - mean0)^2. With only levels 0 and 255 present, thresholds 1 to 254 all make the
        // same split, so the first that beats 0 is kept.
        for(int threshold = 1; threshold < 255; threshold++)
        {
            double avgDark = 0.0D;
            double avgLight = 0.0D;
            double weightDark = 0.0D;
            double pixSum1 = 0;
            for(int level = 0; level < threshold; level++)
            {
                pixSum1 += hist[level] * level;
                weightDark += hist[level];
            }

            // If either class is empty its mean is 0/0 = NaN, tempDelt is NaN and the comparison
            // below fails.
            avgDark = pixSum1 / weightDark;
            double pixSum2 = 0;
            for(int level = threshold; level < 256; level++) {
            	pixSum2 += hist[level] * level;
            }
            avgLight = pixSum2 /(width*width-weightDark);
            weightDark /= width * width;
            //用于计算历史最大方差
            double tempDelt = (avgLight - avgDark) * ((1.0D - weightDark) * weightDark * (avgLight - avgDark));
            if(tempDelt > delt)
            {
                delt = tempDelt;
                Bestthreshold = threshold;
            }
        }

        //按最佳门限重新二值化网格矩阵
        for(int i = 0; i < width * width; i++)
        {
            if(gridImage[i] > Bestthreshold)
            {
            	gridImage[i] = 255;
            } else
            {
            	gridImage[i] = 0;
            }
        }
        //计算重心与分布范围，裁剪到25*25的矩阵
        int pixelCount = 0;
        int sum_x = 0;
        int sum_y = 0;
        double sum_x_square = 0.0D;
        double sum_y_square = 0.0D;
        double x_factor=0.0;
        double y_factor=0.0;
        for(int row = 0; row < 32; row++) {
        	for(int col=0;col<32;col++){
        		pixelCount+=gridImage[row*32+col];
        		sum_x+=gridImage[row*32+col]*col; 
        	    sum_y+=gridImage[row*32+col]*row;
        	}
        }

        x_factor=sum_x / (double)pixelCount;
        y_factor=sum_y / (double)pixelCount;

        for(int row = 0; row < 32; row++) {
        	for(int col=0;col<32;col++){
        		sum_x_square+=(col-x_factor)*(col-x_factor)*gridImage[row*32+col];
        		sum_y_square+=(row-y_factor)*(row-y_factor)*gridImage[row*32+col];	
        	}
        }

        // Standard deviations of ink column and row; times 4 they span the sampled window, two
        // deviations each side of the centroid.
        double sigam_x = Math.sqrt(sum_x_square / pixelCount);
        double sigam_y = Math.sqrt(sum_y_square / pixelCount);
        sigam_x *= 4D;
        sigam_y *= 4D;
        int dim = 25;
        // Width follows the square root of the spread ratio: equal spreads give 25, and sigma_x a
        // quarter of sigma_y gives 12 columns at 6..17. When sigma_x is larger the width passes
        // 25, the left edge goes negative and every column is sampled.
        int crop_width = (int)(Math.sqrt(sigam_x / sigam_y) * (double)dim);
        for(int row = 0; row < dim; row++)
        {
            for(int col = 0; col < dim; col++)
            {
                if(col < (dim - crop_width) / 2 || col >= (dim - crop_width) / 2 + crop_width)
                {
                    array1[row * dim + col] = 0;
                } else
                {
                    // The column's place within crop_width maps across x_factor plus or minus
                    // sigam_x/2, and the row maps across the matching y range, adding 0.5 before
                    // truncating; samples off the 32x32 grid read as 0.
                    int index = (int)((x_factor - sigam_x / 2D) + (double)(col - (dim - crop_width) / 2) * sigam_x / (double)crop_width + 0.5D);
                    int yIndex = (int)((y_factor - sigam_y / 2D) + (row * sigam_y) / (double)dim + 0.5D);
                    if(index < 32 && yIndex < 32 && index >= 0 && yIndex >= 0) {
                    	array1[row * dim + col] = gridImage[index + yIndex * 32];
                    }
                    else {
                    	array1[row * dim + col] = 0;
                    }
                }
            }

        }

        int Gx[] = new int[625];
        int Gy[] = new int[625];
        //8个方向的离散梯度
        long gradient_one[] = new long[625];
        long gradient_two[] = new long[625];
        long gradient_three[] = new long[625];
        long gradient_four[] = new long[625];
        long gradient_five[] = new long[625];
        long gradient_six[] = new long[625];
        long gradient_seven[] = new long[625];
        long gradient_eight[] = new long[625];
        //8个方向卷积后的矩阵
        long W1[] = new long[25];
        long W2[] = new long[25];
        long W3[] = new long[25];
        long W4[] = new long[25];
        long W5[] = new long[25];
        long W6[] = new long[25];
        long W7[] = new long[25];
        long W8[] = new long[25];
  //索贝尔（sobel）滤子矩阵
//          -1  0  1
//          -2  0  2
//          -1  0  1
//           1  2   1
//           0  0   0
//          -1  -2  -1
        for(int row = 0; row < dim; row++)
        {
            for(int col = 0; col < dim; col++)
            {
                if(col <= 0 || col >= dim - 1 || row <= 0 || row >= dim - 1)
                {
                    Gx[row * dim + col] = 0;
                    Gy[row * dim + col] = 0;
                } else
                {
                    // Gx is the right column minus the left and Gy the row above minus the row
                    // below, each weighted 1, 2, 1; border cells stay 0 because they lack a full
                    // 3x3 neighbourhood.
                    Gx[row * dim + col] = ((((0 + array1[(row - 1) * dim + col + 1]) + 2 * array1[row * dim + col + 1]) + array1[(row + 1) * dim + col + 1]) - array1[(row - 1) * dim + col - 1]) - 2 * array1[row * dim + col - 1] - array1[(row + 1) * dim + col - 1];
                    Gy[row * dim + col] = ((((0 + array1[(row - 1) * dim + col - 1]) + 2 * array1[(row - 1) * dim + col]) + array1[(row - 1) * dim + col + 1]) - array1[(row + 1) * dim + col - 1]) - 2 * array1[(row + 1) * dim + col] - array1[(row + 1) * dim + col + 1];
                }
            }

        }

        for(int row = 0; row < dim; row++)
        {
            for(int col = 0; col < dim; col++)
            {
                int a = Gx[row * dim + col];
                int b = Gy[row * dim + col];
              //初始化方向梯度数组
                long W[] = new long[8];
                // Degrees in 0..359 after wrapping negatives; twelve is the 45-degree sector 0..7,
                // and a zero gradient lands in sector 0 with both shares 0.
                int angle = (int)(180.0D * Math.atan2(b, a) / 3.1415926535897931D);
                if(angle < 0) {
                    angle += 360;
                }
                int twelve = angle / 45;
                long factor_level = 0L;
                long factor_vertical = 0L;
              //系数扩大10000倍，即14142/10000=1.4142
                int two = Math.abs(a);
                int one = Math.abs(b);
                int diff = Math.abs(two - one);

     //方向梯度系数

     if(twelve == 0){ 
    	 	// (a, b) is split between the two axes bounding its sector, scaled by 10000: the
    	 	// axis-aligned share is the absolute difference of |a| and |b|, and the diagonal share
    	 	// is sqrt(2) times the smaller. a = 3, b = 1 gives 20000 for 0 degrees and 14142 for
    	 	// 45.
    	 	factor_level=10000*diff;
    	 	factor_vertical=14142*one;  	 
       }
           else if(twelve == 1){
        	 factor_level=14142*two;
        	 factor_vertical=10000*diff; 
          }
          else if(twelve == 2){
        	 factor_level=10000*(diff);
    		 factor_vertical=14142*two;
         } 
             else if(twelve == 3){
            	 factor_level=14142*one;
            	 factor_vertical=10000*diff;
              } else if(twelve == 4){
            	  factor_level=10000*diff;
            	  factor_vertical=14142*one;
                } else if(twelve == 5){
                	factor_level=14142*two;
                	factor_vertical=10000*diff;
                  } else if(twelve == 6){
                     factor_level=10000*diff;
                	 factor_vertical=14142*two;
                    }
                    else if(twelve == 7){
                    	factor_level=14142*one;
    				    factor_vertical=10000*diff;
                    }      
    	for(int m = 0; m < 8; m++)
         {
            W[m] = 0L;
         }

         // factor_level goes to the sector's lower edge and factor_vertical to its upper edge,
         // with sector 7 wrapping to direction 0.
         W[twelve] = factor_level;
         if(twelve == 7) {
        	 W[0] = factor_vertical;    
         }
         else {
        	 W[twelve + 1] = factor_vertical;
         }
         int cell = row * dim + col;
         gradient_one[cell] = W[0];
         gradient_two[cell] = W[1];
         gradient_three[cell] = W[2];
         gradient_four[cell] = W[3];
         gradient_five[cell] = W[4];
         gradient_six[cell] = W[5];
         gradient_seven[cell] = W[6];
         gradient_eight[cell] = W[7]; 

      }
      
   }
   //进行网格化滤波
	GestureFeatures.blurGrid(gradient_one,W1);
	GestureFeatures.blurGrid(gradient_two,W2);
	GestureFeatures.blurGrid(gradient_three,W3);
	GestureFeatures.blurGrid(gradient_four,W4);
	GestureFeatures.blurGrid(gradient_five,W5);
	GestureFeatures.blurGrid(gradient_six,W6);
	GestureFeatures.blurGrid(gradient_seven,W7);
	GestureFeatures.blurGrid(gradient_eight,W8);
	 //归一化特征信息
	GestureFeatures.normalizeInto(W1,moment,0);
	GestureFeatures.normalizeInto(W2,moment,25);
	GestureFeatures.normalizeInto(W3,moment,50);
	GestureFeatures.normalizeInto(W4,moment,75);
	GestureFeatures.normalizeInto(W5,moment,100);
	GestureFeatures.normalizeInto(W6,moment,125);
	GestureFeatures.normalizeInto(W7,moment,150);
	GestureFeatures.normalizeInto(W8,moment,175);
	// Direction d's 25 cells sit at offsets 25*d to 25*d+24, each plane scaled to 0..1 on its own.
	return moment;
}

    /**
     * 
     * 手势识别函数
     * @param gesture 输入的手势轨迹
     * @return 识别结果
     * 	this.gestureCount = allNames.size() = 总的手势模板的个数  
     *  allNames为保存所有手势模板的数组 
     *	featureLength=200
     *	featureLength是手势特征数组的每个手势的点的个数
     *  gestureFeatures[]为所有手势模板的特征数据 
     */
	public final ArrayList recognize(Gesture gesture)
	{
		// Scores are gathered in allNames order; names whose gesture list is now empty are
		// skipped, so the list can be shorter than gestureCount or empty.
		final ArrayList mPredictions=new ArrayList();
		//提取输入手势的特征信息
		double moment[] = extractFeatures(gesture);
		for(int k = 0; k < gestureCount; k++)  {
			//得到手势库中存放的第k个手势
			if(!(library.getGestures((String)allNames.get(k)).isEmpty())) {

			//request memory
			double tempMoment[] = new double[featureLength];
			//数组拷贝
			for(int p=0;p<featureLength;p++){
				tempMoment[p]=gestureFeatures[k * 200 + p];
			}
			//计算相似度计算识别所有所有的手势
			double d = similarity(moment, tempMoment);
			//获取手势名称
			String name = (String)allNames.get(k);
			// 添加到列表中
			mPredictions.add(new Prediction2(name, d));
			}
		}
		//没有可比较的模板
		if (mPredictions.isEmpty()) {
			return null;
		}
		//排序
		Collections.sort(mPredictions, SCORE_ORDER);
		// Index 0 holds the highest score after sorting; the list is returned only when it is at
		// least 7, a mean squared feature distance of at most about 0.143.
		double bestScore = ((Prediction2) mPredictions.get(0)).score;
		// 判断矩最佳识别结果的大小，与门限作比较
		return bestScore >= 7D ? mPredictions : null;

	}
	
	private static final Comparator SCORE_ORDER = new ScoreComparator();
}
