/*
 * Fits a Gaussian peak with a constant offset to x–y data using particle swarm optimization, where
 * lower fitness is better. Fitness is the square root of the summed squared residuals. Callers set
 * ranges and weights through setters, call run, then read getSolve and getGlobalBestFitness. run
 * first builds a random swarm inside the configured ranges. Each later iteration recomputes
 * inertia and the two adjustment weights from the iteration count. It then moves every particle by
 * a clamped velocity, rescores it, and rescans the swarm for bestParticle. That particle is the
 * social target for the next sweep.
 */
package com.miveVo.CurveFit.ParticleSwarm;

import com.miveVo.CurveFit.Function.GaussFunction;

import java.util.ArrayList;

import org.apache.commons.math3.random.RandomDataGenerator;

/**
 * <h3>Particle Swarm Optimization Algorithm</h3>
 * <p>
 * 本类采用拟合常用函数的可能值范围来对粒子进行位置初始化，此后非对算法进行限制(通过对惯性权重的限制来保证速度的随机性)，粒子群通过类似于生物群落的演化方式，
 * 逐渐收敛至最优解(拟合函数的最小平方偏差值)
 * </p>
 * <p>
 *     现已可用于拟合并计算的函数：
 *     <ul>
 *          <li>gaussAmp：A * Exp( - (x - Xc)^2 / 2*W^2) + B</li>
 *     </ul>
 * </p>
 */
public class PSOEngine implements Runnable{
    /*------------------------------------------------------------
    GLOBAL
     ------------------------------------------------------------*/
    /**
     * 从外部传入的待求函数类型
     */
    private final FunctionType functionType;

    /**
     * Particle Collects Size
     */
    private int swarmSize = 1000;

    /**
     * 最大迭代数
     */
    private int maxIterations = Integer.MAX_VALUE;

    /**
     * 当前迭代数
     */
    private int currentIterations = 1;

    /**
     * The Specific Function：A
     */
    private double[] range_A    = new double[] {
        -Double.MAX_VALUE, Double.MAX_VALUE
    };
    /**
     * The Specific Function：Xc
     */
    private double[] range_Xc   = new double[] {
        -Double.MAX_VALUE, Double.MAX_VALUE
    };
    /**
     * The Specific Function：W
     */
    private double[] range_W    = new double[] {
        -Double.MAX_VALUE, Double.MAX_VALUE
    };
    /**
     * The Specific Function：B
     */
    private double[] range_B    = new double[] {
        -Double.MAX_VALUE, Double.MAX_VALUE
    };

    /**
     * adjustment weight：Self-to-Self Adjustment Weight
     */
    private double[] range_selfAdjustmentWeight     = new double[] {1d, 2.5d};
    /**
     * adjustment weight：Self-to-Social Adjustment Weight
     */
    private double[] range_socialAdjustmentWeight   = new double[] {1d, 2.5d};
    /**
     * inertia：Inertia
     */
    private double[] range_inertia                  = new double[] {0.9d, 0.4d};

    /**
     * The Specific Function：velocity
     */
    private double[] range_velocity = new double[] {-1d, 1d};

    /**
     * adjustment weight：Self-to-Self Adjustment Weight
     */
    private double selfAdjustmentWeight     = 2.5d;

    /**
     * adjustment weight：Self-to-Social Adjustment Weight
     */
    private double socialAdjustmentWeight   = 1d;

    /**
     * Inertia
     */
    private double inertia      = 0.9d;

    /**
     * minimum likelihood threshold
     */
    private double tolerance    = 0.000001;

    /**
     * Global Best Fitness
     */
    private double globalBestFitness;

    /**
     * Data Points for Fitting（x - y）
     */
    private final double[] xData, yData;

    /*------------------------------------------------------------
    FLAG
     ------------------------------------------------------------*/

    /**
     * sign：Self-to-Self Adjustment Weight
     */
    private boolean fixedSelfAdjustmentWeight   = false;

    /**
     * sign：Self-to-Social Adjustment Weight
     */
    private boolean fixedSocialAdjustmentWeight = false;

    /**
     * sign：Inertia
     */
    private boolean fixedInertia                = false;

    /**
     * Stop flag
     */
    private boolean stop = false;

    /*------------------------------------------------------------
    ARRAY
     ------------------------------------------------------------*/

    /**
     * Particle Collects
     */
    private ArrayList<Particle> particlesCollects;

    /**
     * Particle of Best Fitness
     */
    private Particle bestParticle;

    //++++++++++++++++++++++++++++++++++
    // Constructor
    //++++++++++++++++++++++++++++++++++
    public PSOEngine(FunctionType functionType, double[] xData, double[] yData){
        // The arrays are stored as given. gaussAmp walks xData.length and reads yData at the same
        // index, so yData must be at least as long as xData.
        this.functionType   = functionType;
        this.xData          = xData;
        this.yData          = yData;
    }

    //++++++++++++++++++++++++++++++++++
    // Setter
    //++++++++++++++++++++++++++++++++++
    /**
     * 传入总粒子数
     * @param swarmSize
     */
    public void setSwarmSize(int swarmSize) {
        // Must be at least 1 and set before run. initialParticle sizes the swarm from it, and
        // calGlobalFitness reads index 0.
        this.swarmSize = swarmSize;
    }

    /**
     * 传入最大迭代数
     * @param maxIterations
     */
    public void setMaxIterations(int maxIterations) {
        // Besides bounding the loop, this value divides every weight schedule. Initialization
        // counts as iteration 1, so a value of 1 runs no update sweeps. With the default
        // Integer.MAX_VALUE the weights barely move from their start values.
        this.maxIterations = maxIterations;
    }

    /**
     * 传入 A 可能的范围：在无限制条件输入 负无穷至正无穷
     * @param begin
     * @param end
     */
    public void setRange_A(double begin, double end){
        // These bounds only shape the initial uniform draw. Later moves are not clipped, so a
        // particle can leave them. W appears squared in the model, so W and -W score the same.
        this.range_A = new double[] {begin, end};
    }

    /**
     * 传入 Xc 可能的范围：在无限制条件输入 负无穷至正无穷
     * @param begin
     * @param end
     */
    public void setRange_Xc(double begin, double end){
        this.range_Xc = new double[] {begin, end};
    }

    /**
     * 传入 W 可能的范围：在无限制条件输入 负无穷至正无穷
     * @param begin
     * @param end
     */
    public void setRange_W(double begin, double end){
        this.range_W = new double[] {begin, end};
    }

    /**
     * 传入 B 可能的范围：在无限制条件输入 负无穷至正无穷
     * @param begin
     * @param end
     */
    public void setRange_B(double begin, double end){
        this.range_B = new double[] {begin, end};
    }

    /**
     * Set Self-to-Self Adjustment Weight --- 单一值
     * @param selfAdjustmentWeight
     */
    public void setSelfAdjustmentWeight(double selfAdjustmentWeight){
        // The fixed flag makes the per-iteration schedule skip this weight, so the value holds for
        // the whole run.
        this.fixedSelfAdjustmentWeight = true;
        this.selfAdjustmentWeight = selfAdjustmentWeight;
    }

    /**
     * Set Self-to-Self Adjustment Weight --- 区间随 current iteration 变化
     * @param begin
     * @param end
     */
    public void setSelfAdjustmentWeight(double begin, double end){
        this.fixedSelfAdjustmentWeight = false;
        // The self schedule starts at range[1] and falls toward range[0], so the current value is
        // seeded with end.
        this.selfAdjustmentWeight = end;
        this.range_selfAdjustmentWeight = new double[] {begin, end};
    }

    /**
     * Set Self-to-Social Adjustment Weight --- 单一值
     * @param socialAdjustmentWeight
     */
    public void setSocialAdjustmentWeight(double socialAdjustmentWeight){
        this.fixedSocialAdjustmentWeight = true;
        this.socialAdjustmentWeight = socialAdjustmentWeight;
    }

    /**
     * Set Self-to-Social Adjustment Weight --- 区间随 current iteration 变化
     * @param begin
     * @param end
     */
    public void setSocialAdjustmentWeight(double begin, double end){
        this.fixedSocialAdjustmentWeight = false;
        // The social schedule starts at range[0] and rises toward range[1], so the current value
        // is seeded with begin.
        this.socialAdjustmentWeight = begin;
        this.range_socialAdjustmentWeight = new double[] {begin, end};
    }

    /**
     * Set Inertia --- 单一值
     * @param inertia
     */
    public void setInertia(double inertia) {
        this.fixedInertia = true;
        this.inertia = inertia;
    }

    /**
     * Set Inertia --- 区间随 current iteration 变化
     * @param start
     * @param end
     */
    public void setInertia(double start, double end){
        // The current inertia is left unchanged here. The new range takes effect at iteration 2,
        // when the schedule recomputes it.
        this.fixedInertia = false;
        this.range_inertia = new double[] {start, end};
    }

    /**
     * 设定速度范围（初始化及边界限制）
     * @param min
     * @param max
     */
    public void setRange_velocity(double min, double max) {
        // Used both for the initial random velocities and as the per-step clamp. nextUniform needs
        // min < max.
        this.range_velocity = new double[] {min, max};
    }

    /**
     * 设定误差最小阀值
     * @param tolerance
     */
    public void setTolerance(double tolerance){
        // run compares it with a strict < against the fitness, which is the root of the summed
        // squared residuals.
        this.tolerance = tolerance;
    }

    //++++++++++++++++++++++++++++++++++
    // Getter
    //++++++++++++++++++++++++++++++++++
    /**
     * getSolve：返回各元素确定的最优解：A - Xc - W - B
     * @return
     */
    public double[] getSolve(){
        // bestParticle is a live reference chosen by the latest calGlobalFitness scan. These are
        // its current coordinates, the ones that scored globalBestFitness, not its personal best.
        // Before any run, bestParticle is null and this throws NullPointerException.
        double solve_A = this.bestParticle.getA(),
                solve_Xc = this.bestParticle.getXc(),
                solve_W = this.bestParticle.getW(),
                solve_B = this.bestParticle.getB();
        return new double[]{solve_A, solve_Xc, solve_W, solve_B};
    }

    /**
     * The lowest current fitness in the latest scan. It is not a running minimum, so it can be
     * higher than an earlier sweep's value.
     */
    public double getGlobalBestFitness() {
        return this.globalBestFitness;
    }

    //++++++++++++++++++++++++++++++++++
    // Main
    //++++++++++++++++++++++++++++++++++
    /**
     * 算法主流程
     */
    @Override
    public void run() {
        // Initial
        this.stop = false;
        // Iteration 1 builds a fresh swarm, discarding any earlier one. It also picks the first
        // bestParticle, which the velocity update needs. A stop raised here is only checked after
        // the first sweep.
        initialParticle();

        // cycle
        // long, so that the default Integer.MAX_VALUE still ends the loop
        for (long i = 2; i <= this.maxIterations; i++) {
            // current iterations update
            this.currentIterations = (int) i;

            // adjustment weight update
            setInertia();
            // Unless fixed, inertia and self weight follow linear schedules. With maxIterations
            // 1000 and defaults, iteration 500 gives inertia 0.9 − 0.5/1000·500 = 0.65 and self
            // weight 2.5 + (1 − 2.5)/1000·500 = 1.75.
            setSelfAdjustmentWeight();
            // The social weight rises by the same rule. At iteration 500 of 1000 it is 1 +
            // 1.5/1000·500 = 1.75.
            setSocialAdjustmentWeight();

            // The social target stays the object picked by the previous scan. Once that particle
            // is itself moved in this sweep, particles after it are pulled toward its new
            // position.
            for (int j = 0; j < this.swarmSize; j++) {
                // 得到当前粒子
                Particle particle = this.particlesCollects.get(j);
                // 更新速度
                updateParticleVelocity(particle);
                // 更新位置
                updateParticlePosition(particle);
                // 更新适应值
                updateParticleFitness(particle);
            }
            // 迭代跳出条件
            calGlobalFitness(this.particlesCollects);
            // stop covers a new best found past index 0. The fitness check also covers index 0,
            // which the scan never flags.
            if(this.stop || this.globalBestFitness < this.tolerance) break;
        }
    }

    //++++++++++++++++++++++++++++++++++
    // Private Methods
    //++++++++++++++++++++++++++++++++++
    /**
     * initialParticle：粒子初始化
     */
    private void initialParticle(){
        this.particlesCollects = new ArrayList<>(this.swarmSize);
        // Each call to initialParticle creates its own generator.
        RandomDataGenerator rdg = new RandomDataGenerator();
        // Each coordinate and velocity is drawn uniformly and independently. nextUniform throws if
        // a lower bound is not below its upper bound.
        for (int i = 0; i < this.swarmSize; i++) {
            // 初始化方法 - 随机初始化
            double  rand_A  = rdg.nextUniform(this.range_A[0],  this.range_A[1]),
                    rand_Xc = rdg.nextUniform(this.range_Xc[0], this.range_Xc[1]),
                    rand_W  = rdg.nextUniform(this.range_W[0],  this.range_W[1]),
                    rand_B  = rdg.nextUniform(this.range_B[0],  this.range_B[1]);
            // 速度初始化
            double  velocity_A  = rdg.nextUniform(this.range_velocity[0], this.range_velocity[1]),
                    velocity_Xc = rdg.nextUniform(this.range_velocity[0], this.range_velocity[1]),
                    velocity_W  = rdg.nextUniform(this.range_velocity[0], this.range_velocity[1]),
                    velocity_B  = rdg.nextUniform(this.range_velocity[0], this.range_velocity[1]);

            // 初始适应值
            double fitness = GaussFunction.gaussAmp(this.xData, this.yData, rand_A, rand_Xc, rand_W, rand_B);

            // 初始化粒子
            Particle particle = new Particle(rand_A, rand_Xc, rand_W, rand_B, velocity_A, velocity_Xc, velocity_W, velocity_B, fitness);

            // 加入粒子容器
            this.particlesCollects.add(i, particle);
        }

        // 全局适应值初始化
        calGlobalFitness(this.particlesCollects);
    }

    /**
     * updateParticleVelocity velocity update：社会速度更新
     * @param particle
     */
    private void updateParticleVelocity(Particle particle){
        // Previous velocities are read before anything changes. The inertia term scales them.
        double previousVelocity_A   = particle.getVelocity_A();
        double previousVelocity_Xc  = particle.getVelocity_Xc();
        double previousVelocity_W   = particle.getVelocity_W();
        double previousVelocity_B   = particle.getVelocity_B();

        // One r1 and one r2 per particle are shared by all four dimensions. Example: inertia 0.9 ×
        // velocity 0.5 gives 0.45. Self 2.5 × r1 0.4 × gap 2 gives 2.0. Social 1 × r2 0.5 × gap −1
        // gives −0.5. The sum is 1.95, which the clamp cuts to 1.
        double r1 = Math.random(), r2 = Math.random();

        double newVelocity_A    = this.inertia * previousVelocity_A
                + this.selfAdjustmentWeight * r1 * (particle.getBestA() - particle.getA())
                + this.socialAdjustmentWeight * r2 * (this.bestParticle.getA() - particle.getA());

        double newVelocity_Xc   = this.inertia * previousVelocity_Xc
                + this.selfAdjustmentWeight * r1 * (particle.getBestXc() - particle.getXc())
                + this.socialAdjustmentWeight * r2 * (this.bestParticle.getXc() - particle.getXc());

        double newVelocity_W    = this.inertia * previousVelocity_W
                + this.selfAdjustmentWeight * r1 * (particle.getBestW() - particle.getW())
                + this.socialAdjustmentWeight * r2 * (this.bestParticle.getW() - particle.getW());

        double newVelocity_B    = this.inertia * previousVelocity_B
                + this.selfAdjustmentWeight * r1 * (particle.getBestB() - particle.getB())
                + this.socialAdjustmentWeight * r2 * (this.bestParticle.getB() - particle.getB());

        // 更新粒子规定速度
        particle.updateVelocity(velocityLimitCheck(newVelocity_A), velocityLimitCheck(newVelocity_Xc), velocityLimitCheck(newVelocity_W), velocityLimitCheck(newVelocity_B));
    }

    /**
     * 速度边界检查。一维向速度的边界由 range_velocity 决定（默认 - 1 到 1）
     * @param velocity
     * @return
     */
    private double velocityLimitCheck(double velocity){
        // 范围限制
        if(velocity > this.range_velocity[1]) return this.range_velocity[1];
        // The lower clamp. With the default [-1, 1], −5 becomes −1, 0.3 passes through, and 3.2
        // was already cut to 1 above.
        return Math.max(velocity, this.range_velocity[0]);
    }

    /**
     * updateParticlePosition position update：根据速度更新位置
     * @param particle
     */
    private void updateParticlePosition(Particle particle){
        // This must run after updateParticleVelocity, because it adds the freshly clamped
        // velocity. By default each coordinate moves at most 1 per step.
        double previousPosition_A   = particle.getA();
        double previousPosition_Xc  = particle.getXc();
        double previousPosition_W   = particle.getW();
        double previousPosition_B   = particle.getB();

        // position update
        double newPosition_A    = previousPosition_A + particle.getVelocity_A();
        double newPosition_Xc   = previousPosition_Xc + particle.getVelocity_Xc();
        double newPosition_W    = previousPosition_W + particle.getVelocity_W();
        double newPosition_B    = previousPosition_B + particle.getVelocity_B();

        // Positions are not clipped to the range_* bounds.
        particle.updatePosition(newPosition_A, newPosition_Xc, newPosition_W, newPosition_B);
    }

    /**
     * setInertia：更新 inertia 的值
     */
    private void setInertia() {
        // 若无设定固定值，则根据迭代次数设定惯性权重
        if (!this.fixedInertia)
            this.inertia = this.range_inertia[0] - (this.range_inertia[0] - this.range_inertia[1]) / this.maxIterations * this.currentIterations;
    }

    /**
     * setSelfAdjustmentWeight：更新自身调整因子的值
     */
    private void setSelfAdjustmentWeight() {
        // 若无设定固定值，则根据迭代次数设定自身调整因子
        if(!this.fixedSelfAdjustmentWeight)
            this.selfAdjustmentWeight = this.range_selfAdjustmentWeight[1] + (this.range_selfAdjustmentWeight[0] - this.range_selfAdjustmentWeight[1]) / this.maxIterations * this.currentIterations;
    }

    /**
     * setSocialAdjustmentWeight：更新社会调整因子的值
     */
    private void setSocialAdjustmentWeight() {
        // 若无设定固定值，则根据迭代次数设定社会调整因子
        if(!this.fixedSocialAdjustmentWeight)
            this.socialAdjustmentWeight = this.range_socialAdjustmentWeight[0] + (this.range_socialAdjustmentWeight[1] - this.range_socialAdjustmentWeight[0]) / this.maxIterations * this.currentIterations;
    }

    /**
     * updateParticleFitness：更新适应值
     * @param particle
     */
    private void updateParticleFitness(Particle particle){
        // Only gaussAmp is scored. For any other type the particle keeps its previous fitness.
        if(this.functionType == FunctionType.gaussAmp){
            // B is passed as the offset y0 of the model.
            double fitness = GaussFunction.gaussAmp(this.xData, this.yData,
                    particle.getA(), particle.getXc(), particle.getW(), particle.getB());
            // setFitness also refreshes the personal best from the current position, so it must
            // follow updatePosition.
            particle.setFitness(fitness);
        }
    }

    /**
     * calGlobalFitness：寻找本批次最优解
     * @param particlesCollects
     */
    private void calGlobalFitness(ArrayList<Particle> particlesCollects){
        // Seeds the scan with index 0. An empty swarm makes get(0) throw.
        double          bestValue       = particlesCollects.get(0).getFitness();
        this.bestParticle = particlesCollects.get(0);
        this.globalBestFitness = bestValue;

        for (int i = 1; i < particlesCollects.size(); i++) {
            // Strict > means ties keep the earlier index.
            if(bestValue > particlesCollects.get(i).getFitness()){
                bestValue = particlesCollects.get(i).getFitness();
                this.bestParticle = particlesCollects.get(i);
                this.globalBestFitness    = bestValue;
                // bestValue 低于容忍阈值，停止迭代
                if(bestValue < tolerance) this.stop = true;
            }
        }
    }

    /**
     * Selects the objective that updateParticleFitness evaluates.
     */
    public enum FunctionType{
        gaussAmp
    }
}
