package actions;

import com.pelrolor.mudriemisly.MainActivity;

import java.util.List;

public class NoOpCallback implements f8.a_2 {
    public NoOpCallback(MainActivity mainActivity){}
    @Override
    public void a() {}
    @Override
    public void b(List<String> list) {}

}
