/*
 * Finds non-negative mixing weights that sum to one and blend base colors to match a target, by
 * gradient descent. A UnmixLoss subclass owns the weights array and, on each compute call, writes
 * the error and gradient for the given weights. unmix calls compute on that same array each
 * iteration, steps against the gradient, clamps negative weights to zero, renormalizes, and
 * returns the array it was given. LogSpaceLoss blends the bases' log-space values as a plain
 * weighted sum, while InvSpaceLoss divides the weighted sums by the weight total. findBrightest
 * can pick the starting base.
 */
package com.brararia.colormixer.model;

import java.util.Arrays;

public class Unmix {

    /**
     * Shared state for one run: weights start uniform, so 4 bases give 0.25 each, and unmix
     * changes them in place; compute overwrites gradient and currentError on every call.
     */
    public abstract static class UnmixLoss {
        protected final double[] gradient;
        protected final double[] weights;
        protected double currentError;

        public UnmixLoss(int num) {
            gradient = new double[num];
            weights = new double[num];
            Arrays.fill(weights, 1.0/num);
        }

        /**
         * Compute the loss into `currentError` and its gradient into `gradient`
         */
        public abstract void compute(double[] weights);

        public double getError() {
            return currentError;
        }

        public double[] getGradient() {
            return gradient;
        }

        public int getNum() {
            return weights.length;
        }

        public double[] getWeights() {
            return weights;
        }

        public void initWeightsBrightest(BaseColor[] colors) {
            initWeightsOneHot(findBrightest(colors));
        }

        public void initWeightsOneHot(int idx) {
            // The modulo wraps idx into range, so idx 5 with 4 weights sets entry 1; the other
            // entries keep their current values until unmix renormalizes.
            weights[idx % weights.length] = 1;
        }
    }

    public static double[] unmix(UnmixLoss lossComputer, int numIterations, double learningRate) {
        int num = lossComputer.getNum();
        // This is the loss's own array, not a copy, so every update below shows through
        // getWeights, and the returned array is this same object.
        double[] weights = lossComputer.getWeights();

        final double REG_WEIGHT = 0.0;
        final double TOLERANCE = 1e-6;
        final double EPSILON = 1e-12;

        for (int iter = 0; iter < numIterations; iter++) {
            // Compute Gradient and Error via Passed Calculator for loss
            lossComputer.compute(weights);

            double baseError = lossComputer.getError();

            // Compute Entropy for regularisation
            double entropy = 0.0;
            for(int i=0; i<num; i++) {
                // Weights at or below EPSILON are skipped, which avoids 0 times log 0 giving NaN
                // for weights that were clamped to zero.
                if (weights[i] > EPSILON) entropy += -weights[i] * Math.log(weights[i]);
            }
            double totalError = baseError + REG_WEIGHT * entropy;

            // On early stop the weights stay as they were when compute was last called, with no
            // further step.
            if (totalError < TOLERANCE) {
                System.out.println("Early stopping at iteration " + iter + " with error " + totalError);
                break;
            }

            // Hybrid Gradient Update
            for (int i = 0; i < num; i++) {
                // Add the entropy gradient
                double g = lossComputer.getGradient()[i];
                if (weights[i] > EPSILON) {
                    g += -REG_WEIGHT * (Math.log(weights[i]) + 1.0);
                }
                // This is a plain step with no step-size search, so learningRate alone sets how
                // far each weight moves.
                weights[i] -= g * learningRate;
            }

            // Projection of Weights onto Simplex
            double sum = 0.0;
            // Example: [0.1, 0.9] with gradient [0.5, 0] and learningRate 1 becomes [-0.4, 0.9],
            // is clamped to [0, 0.9] with sum 0.9, and is divided to give [0, 1].
            for (int i =0; i < num; i++) {
                weights[i] = Math.max(0, weights[i]);
                sum += weights[i];
            }
            // Safety Check For Zero-Sum
            if (sum > 0) {
                for (int i = 0; i < num; i++) {
                    weights[i] /= sum;
                }
            } else {
                System.out.println("reset weights due to 0 outcome");
                // If every weight was clamped to 0, dividing by the sum would give NaN, so the run
                // restarts from the same uniform start the constructor uses.
                Arrays.fill(weights, 1.0/num);
            }
        }
        return weights;
    }

    /**
     * Returns the index of the first color with the highest channel average, so ties keep the
     * earlier index. An empty array or all-black colors give 0 because maxIntensity starts at 0.
     */
    public static int findBrightest(BaseColor[] colors) {
        int brightestIdx = 0;
        double maxIntensity = 0;
        for (int i=0; i<colors.length; i++) {
            BaseColor c = colors[i];
            double avg = (c.sr + c.sg + c.sb) / 3.0;
            if (avg > maxIntensity) {
                maxIntensity = avg;
                brightestIdx = i;
            }
        }
        return brightestIdx;
    }

    /** Subtractive Mix */
    public static class LogSpaceLoss extends UnmixLoss {
        private final BaseColor.LogSpace targetLog;
        private final BaseColor.LogSpace[] baseLogs;
        public LogSpaceLoss(BaseColor target, BaseColor[] bases) {
            super(bases.length);
            targetLog = target.getLogSpace();
            baseLogs = new BaseColor.LogSpace[bases.length];
            for (int i=0; i<bases.length; i++) baseLogs[i] = bases[i].getLogSpace();
        }

        @Override
        public void compute(double[] weights) {

            int num = baseLogs.length;

            // The mix is the weighted sum of the bases' log-space channels, and the error is that
            // sum's squared distance from the target.
            double mr = 0, mg = 0, mb = 0;
            for (int i=0; i<num; i++) {
                double wi = weights[i];
                var bc = baseLogs[i];
                mr += wi * bc.r;
                mg += wi * bc.g;
                mb += wi * bc.b;
            }

            double dr = mr - targetLog.r;
            double dg = mg - targetLog.g;
            double db = mb - targetLog.b;
            currentError = dr*dr + dg*dg + db*db;

            // Each entry is the partial derivative of currentError with respect to weight i: twice
            // the residual dotted with base i.
            for (int i=0; i<num; i++) {
                var bc = baseLogs[i];
                gradient[i] = 2 * (dr * bc.r + dg * bc.g + db * bc.b);
            }

        }
    }

    /** Additive Mixture */
    public static class InvSpaceLoss extends UnmixLoss {
        private final BaseColor.InvSpace targetInv;
        private final BaseColor.InvSpace[] baseInvs;
        public InvSpaceLoss(BaseColor target, BaseColor[] bases) {
            super(bases.length);
            targetInv = target.getInvSpace();
            baseInvs = new BaseColor.InvSpace[bases.length];
            for (int i=0; i<bases.length; i++) baseInvs[i] = bases[i].getInvSpace();
        }

        @Override
        public void compute(double[] weights) {
            int num = baseInvs.length;

            // Dividing by sumW makes the blend a weighted average even when the weights do not sum
            // to 1; a zero total would give NaN.
            double sumR = 0, sumG = 0, sumB = 0, sumW = 0;
            for (int i=0; i< num; i++) {
                var bc = baseInvs[i];
                double wi = weights[i];
                sumR += wi * bc.r;
                sumG += wi * bc.g;
                sumB += wi * bc.b;
                sumW += wi;
            }

            double dr = sumR / sumW - targetInv.r;
            double dg = sumG / sumW - targetInv.g;
            double db = sumB / sumW - targetInv.b;
            currentError = dr*dr + dg*dg + db*db;

            // The gradient takes the same form as in LogSpaceLoss: twice the residual dotted with
            // base i.
            for (int i=0; i< num; i++) {
                var bc = baseInvs[i];
                gradient[i] = 2 * (dr * bc.r + dg * bc.g + db * bc.b);
            }
        }
    }
}
