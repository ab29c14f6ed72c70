package logging;

import A2.n_2;

import C5.l_2;

import Z4.j_2;

public final class ApiClientFactory extends j_2 implements Y4.a_2 {
    public static final ApiClientFactory INSTANCE = new ApiClientFactory(0);

    public ApiClientFactory(int i) {
        super(i);
    }

    @Override // Y4.a_2
    public final Object invoke() {
        l_2 builder = new l_2(6);
        builder.b("https://events.baselime.io");
        n_2 json = new n_2();
        builder.a(new X5.a_2(json));
        return builder.e();
    }
}
