/*
 * Part of the backend stand-in (see StubServer): the welcome switch, help texts and the account calls
 * (image and SMS codes, register, login, logout, user info, nickname and password changes, reset).
 * The image code is drawn as a PNG; the SMS code is printed to System.out, not sent.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import javax.imageio.ImageIO;

class AccountRoutes {
    private static final String CODE_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
    private final StubServer server;
    private final Random random = new Random();
    /** The last image code drawn for each type ("reg", "forget"); the image call names no phone. */
    private final Map<String, String> imageCodes = new HashMap<>();
    /** The SMS codes sent, by type + phone. */
    private final Map<String, String> smsCodes = new HashMap<>();

    private AccountRoutes(StubServer server) {
        this.server = server;
    }

    static void register(StubServer server) {
        AccountRoutes a = new AccountRoutes(server);
        Map<String, StubServer.Handler> r = server.routes;
        r.put("getSwitchOpen", call -> {
            if (!"SWITCH_ANDROID".equals(call.param("key"))) {
                throw new StubServer.Fail("没有这个开关");
            }
            return StubServer.ok("data", Collections.singletonMap("value", server.switchValue));
        });
        r.put("getHelpInfo", call -> {
            String type = call.require("type", "请选择类型");
            JsonElement text = server.seed.getAsJsonObject("help").get(type);
            if (text == null) {
                throw new StubServer.Fail("暂无内容");
            }
            JsonObject data = new JsonObject();
            data.addProperty("title", type);
            data.add("content", text);
            return StubServer.ok("data", data);
        });
        r.put("getAuthcodeImg", call -> a.image(call.require("type", "缺少验证码类型")));
        r.put("registerCheck", call -> StubServer.ok("result",
                !server.usersByPhone.containsKey(call.require("phone", "手机号不能为空"))));
        r.put("getAuthcodeSms", call -> a.sendSms(call));
        r.put("registerSave", call -> {
            String phone = call.require("phone", "手机号不能为空");
            String password = call.require("password", "请输入密码");
            a.checkSms("reg", phone, call.param("code"));
            if (server.usersByPhone.containsKey(phone)) {
                throw new StubServer.Fail("该用户已注册");
            }
            return StubServer.ok("result", Collections.singletonMap("id", server.addUser(phone, password).uid));
        });
        r.put("Login", call -> {
            StubServer.User user = server.usersByPhone.get(call.require("phone", "请输入手机号"));
            if (user == null) {
                throw new StubServer.Fail("该用户未注册");
            }
            if (!user.password.equals(call.require("password", "请输入密码"))) {
                throw new StubServer.Fail("密码错误");
            }
            call.login(user);
            JsonObject result = new JsonObject();
            result.addProperty("uid", user.uid);
            // The app fills the login form's phone field with loginId.
            result.addProperty("loginId", user.phone);
            return StubServer.ok("result", result);
        });
        r.put("LoginOut", call -> {
            call.user();
            call.logout();
            return StubServer.ok();
        });
        r.put("getUserInfo", call -> StubServer.ok("result", Collections.singletonMap("name", call.user().nickName)));
        r.put("changeNickName", call -> {
            StubServer.User user = call.user();
            user.nickName = call.require("nickName", "请输入昵称");
            return StubServer.ok("data", true);
        });
        r.put("changePassword", call -> {
            StubServer.User user = call.user();
            if (!user.password.equals(call.require("oldPassword", "请输入原密码"))) {
                throw new StubServer.Fail("原密码错误");
            }
            user.password = call.require("password", "请输入新密码");
            return StubServer.ok("data", true);
        });
        r.put("resetPassword", call -> {
            String phone = call.require("phone", "手机号不能为空");
            String password = call.require("password", "请输入密码");
            StubServer.User user = server.usersByPhone.get(phone);
            if (user == null) {
                throw new StubServer.Fail("该用户未注册");
            }
            a.checkSms("forget", phone, call.param("code"));
            user.password = password;
            return StubServer.ok("data", true);
        });
    }

    /** Draws a new code for this type and remembers it. */
    private byte[] image(String type) throws IOException {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            code.append(CODE_CHARS.charAt(random.nextInt(CODE_CHARS.length())));
        }
        imageCodes.put(type, code.toString());
        System.out.println("图片验证码(" + type + "): " + code);
        BufferedImage image = new BufferedImage(100, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 100, 40);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 26));
        for (int i = 0; i < 4; i++) {
            g.setColor(new Color(random.nextInt(160), random.nextInt(160), random.nextInt(160)));
            g.drawString(String.valueOf(code.charAt(i)), 8 + i * 22, 29 + random.nextInt(6));
            g.drawLine(random.nextInt(100), random.nextInt(40), random.nextInt(100), random.nextInt(40));
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** Checks the image code, then "sends" an SMS code: "reg" to new phones, "forget" to registered ones. */
    private Object sendSms(StubServer.Call call) throws StubServer.Fail {
        String type = call.require("type", "缺少验证码类型");
        String phone = call.require("phone", "手机号不能为空");
        if (!"reg".equals(type) && !"forget".equals(type)) {
            throw new StubServer.Fail("验证码类型错误");
        }
        String expected = imageCodes.get(type);
        if (expected == null || !expected.equalsIgnoreCase(call.require("authCode", "请输入图片验证码"))) {
            throw new StubServer.Fail("图片验证码错误");
        }
        imageCodes.remove(type);
        boolean isReg = "reg".equals(type);
        if (isReg == server.usersByPhone.containsKey(phone)) {
            throw new StubServer.Fail(isReg ? "该用户已注册" : "该用户未注册");
        }
        String sms = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(type + phone, sms);
        System.out.println("短信验证码(" + type + ") -> " + phone + ": " + sms);
        return StubServer.ok();
    }

    /** Accepts the SMS code sent for this type and phone, once. */
    private void checkSms(String type, String phone, String code) throws StubServer.Fail {
        String sent = smsCodes.get(type + phone);
        if (sent == null || !sent.equals(code)) {
            throw new StubServer.Fail("短信验证码错误");
        }
        smsCodes.remove(type + phone);
    }
}
