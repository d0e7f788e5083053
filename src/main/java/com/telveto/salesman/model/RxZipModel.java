package com.telveto.salesman.model;

/**
 * Holders for the results that Observable.zip joins, so the subscriber gets every answer at once,
 * in the order the sources were given.
 */
public class RxZipModel {

    /**
     * Two zipped results: model1 from the first source, model2 from the second.
     */
    public static class Model2<T1, T2> {

        private final T1 model1;
        private final T2 model2;

        public Model2(T1 model1, T2 model2) {
            this.model1 = model1;
            this.model2 = model2;
        }

        public T1 getModel1() {
            return model1;
        }

        public T2 getModel2() {
            return model2;
        }
    }
}
