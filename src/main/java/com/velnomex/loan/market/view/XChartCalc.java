/*
 * Finds the point on a circle's edge at a given angle in degrees and keeps it for the two getters.
 * Angles run clockwise with y pointing down, as on the screen, so 90 degrees lies directly below
 * the center.
 */
package com.velnomex.loan.market.view;

class XChartCalc
{
    private float posX;
    private float posY;

    public XChartCalc()
    {
        // Before any calculation, both getters return zero.
        posX = 	0.f;
        posY =  0.f;
    }

    // 扇形弧线外周一点坐标
    public void CalcArcEndPointXY(float cirX, float cirY, float cirRadius, float arcAngle)
    {
        float posPiRadius= (float)(arcAngle * Math.PI / 180.0);
        if(arcAngle < 90)
        {
            this.posX = cirX + (float)Math.cos(posPiRadius)*cirRadius;
            this.posY = cirY + (float)Math.sin(posPiRadius)*cirRadius;
        }
        else if(arcAngle == 90)
        {
            this.posX = cirX;
            this.posY = cirY + cirRadius;
        }
        else if(arcAngle > 90 && arcAngle < 180)
        {
            arcAngle = 180 - arcAngle;
            posPiRadius= (float)(arcAngle * Math.PI / 180.0);
            this.posX = cirX - (float)Math.cos(posPiRadius)*cirRadius;
            this.posY = cirY + (float)Math.sin(posPiRadius)*cirRadius;
        }
        else if(arcAngle == 180)
        {
            this.posX = cirX - cirRadius;
            this.posY = cirY;
        }
        else if(arcAngle > 180 && arcAngle < 270)
        {
            arcAngle -= 180;
            posPiRadius= (float)(arcAngle * Math.PI / 180.0);
            this.posX = cirX - (float)Math.cos(posPiRadius)*cirRadius;
            this.posY = cirY - (float)Math.sin(posPiRadius)*cirRadius;
        }
        else if(arcAngle == 270)
        {
            this.posX = cirX;
            this.posY = cirY - cirRadius;
        }
        else
        {
            // Covers angles of 270 and above, where the point lies to the right of and above the
            // center.
            arcAngle = 360 - arcAngle;
            posPiRadius= (float)(arcAngle * Math.PI / 180.0);
            this.posX = cirX + (float)Math.cos(posPiRadius)*cirRadius;
            this.posY = cirY - (float)Math.sin(posPiRadius)*cirRadius;
        }
    }

    public float getPosX(){
        return this.posX;
    }

    public float getPosY(){
        return this.posY;
    }
}
