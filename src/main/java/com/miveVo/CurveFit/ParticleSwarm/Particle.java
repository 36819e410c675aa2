/*
 * Holds one candidate fit: four model coordinates, a velocity per coordinate, the current fitness,
 * and a snapshot of its best-scoring position and fitness. PSOEngine moves it with updateVelocity
 * and updatePosition, then calls setFitness. setFitness compares the new score with the stored
 * best and snapshots the position when it improves. Lower fitness is better.
 */
package com.miveVo.CurveFit.ParticleSwarm;

public class Particle {
    /*------------------------------------------------------------
    Particle Property
    - 1. Position (Function Data Feature)
        - 1.1 Peak A
        - 1.2 Center Xc
        - 1.3 Width W
        - 1.4 background B
    - 2. Velocity
        - 2.1 velocity_A
        - 2.2 velocity_Xc
        - 2.3 velocity_W
        - 2.4 velocity_B
    - 3. Best Position
        - 3.1 bestA
        - 3.2 bestXc
        - 3.3 bestW
        - 3.4 bestB
    - 4. Actual Fitness Value
        - 4.1 Current Fitness
        - 4.2 Best Fitness
     ------------------------------------------------------------*/

    /**
     * Function position：A
     */
    private double A;

    /**
     * Function position：X
     */
    private double Xc;

    /**
     * Function position：W
     */
    private double W;

    /**
     * Function position：B
     */
    private double B;

    /**
     * Current Fitness value
     */
    private double fitness;

    /**
     * velocity_A
     */
    private double velocity_A;

    /**
     * velocity_Xc
     */
    private double velocity_Xc;

    /**
     * velocity_W
     */
    private double velocity_W;

    /**
     * velocity_B
     */
    private double velocity_B;

    /**
     * bestPosition_A
     */
    private double bestA;

    /**
     * bestPosition_X
     */
    private double bestXc;

    /**
     * bestPosition_W
     */
    private double bestW;

    /**
     * bestPosition_B
     */
    private double bestB;

    /**
     * Best Fitness value
     */
    private double bestFitness;

    /*------------------------------------------------------------
    Constructor
     ------------------------------------------------------------*/
    public Particle(double A, double Xc, double W, double B, double velocity_A, double velocity_Xc, double velocity_W, double velocity_B, double fitness){
        this.A                  = A;
        this.Xc                 = Xc;
        this.W                  = W;
        this.B                  = B;
        // The personal best starts at the initial position, so the first velocity update has no
        // self pull.
        this.bestA              = A;
        this.bestXc             = Xc;
        this.bestW              = W;
        this.bestB              = B;
        this.velocity_A         = velocity_A;
        this.velocity_Xc        = velocity_Xc;
        this.velocity_W         = velocity_W;
        this.velocity_B         = velocity_B;
        this.fitness            = fitness;
        // Seeding bestFitness with the initial score means a later position must score strictly
        // lower to replace it.
        this.bestFitness        = fitness;
    }

    /**
     * Only the position changes here. The personal best is re-evaluated when setFitness is called
     * next.
     */
    public void updatePosition(double A, double Xc, double W, double B){
        this.A      = A;
        this.Xc     = Xc;
        this.W      = W;
        this.B      = B;
    }

    /**
     * Values are stored as given. Clamping is done by the caller.
     */
    public void updateVelocity(double velocity_A, double velocity_Xc, double velocity_W, double velocity_B){
        this.velocity_A  = velocity_A;
        this.velocity_Xc = velocity_Xc;
        this.velocity_W  = velocity_W;
        this.velocity_B  = velocity_B;
    }

    public double getA() {
        return A;
    }

    public double getXc() {
        return Xc;
    }

    public double getW() {
        return W;
    }

    public double getB() {
        return B;
    }

    public double getVelocity_A() {
        return this.velocity_A;
    }

    public double getVelocity_Xc() {
        return velocity_Xc;
    }

    public double getVelocity_W() {
        return velocity_W;
    }

    public double getVelocity_B() {
        return velocity_B;
    }

    /**
     * 传入适应值并给相应粒子的适应值赋值。若适应值较该粒子历史最优适应值小，则更新相应数据
     * @param fitness
     */
    public void setFitness(double fitness){
        // The current fitness is always overwritten, even when it is worse than the best.
        this.fitness    = fitness;
        // 若当前适应值较之前适应值更小
        if(fitness < this.bestFitness){
            // Copies the position set by the latest updatePosition, so the call order matters.
            this.bestA          = this.A;
            this.bestXc         = this.Xc;
            this.bestW          = this.W;
            this.bestB          = this.B;
            this.bestFitness    = fitness;
        }
    }

    /**
     * 获取粒子的最佳 A
     * @return
     */
    public double getBestA() {
        return bestA;
    }

    /**
     * 获取粒子的最佳 X
     * @return
     */
    public double getBestXc() {
        return bestXc;
    }

    /**
     * 获取粒子的最佳 Width
     * @return
     */
    public double getBestW() {
        return bestW;
    }

    /**
     * 获取粒子的最佳 B
     * @return
     */
    public double getBestB() {
        return bestB;
    }

    /**
     * 获取粒子当前的适应值
     * @return
     */
    public double getFitness() {
        return fitness;
    }
}
