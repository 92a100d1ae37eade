/*
 * SUBSTITUTO do servidor de jogos, só para rodar e testar o cliente nesta máquina: não é o servidor
 * real. Serve por HTTP em 127.0.0.1 as chamadas REST do ConsumoRestSingleton (texto simples, um
 * registro por linha, campos separados por "|", tipos pelo ordinal), com os jogadores em memória e
 * as contas lidas de contas.txt, e sobe um broker Apache Artemis embutido em 127.0.0.1 com o
 * tópico jogosTopic e a conta de mensageria do cliente. Portas e conta vêm das propriedades de
 * sistema rest.porta, mensageria.porta, mensageria.usuario e mensageria.senha.
 */
package br.com.calrerix.jogos.servidor;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import org.apache.activemq.artemis.api.core.RoutingType;
import org.apache.activemq.artemis.core.config.CoreAddressConfiguration;
import org.apache.activemq.artemis.core.config.impl.ConfigurationImpl;
import org.apache.activemq.artemis.core.security.CheckType;
import org.apache.activemq.artemis.core.security.Role;
import org.apache.activemq.artemis.core.server.embedded.EmbeddedActiveMQ;
import org.apache.activemq.artemis.spi.core.security.ActiveMQSecurityManager;

public class ServidorSubstituto {

    /**
     * Sem consultar a sessão por este tempo, o jogador conta como fora (o cliente consulta a cada 3 s).
     */
    private static final long INATIVO_MILISEGUNDOS = 10_000;

    private final Map<Long, Jogador> jogadores = new LinkedHashMap<>();
    private HttpServer http;
    private EmbeddedActiveMQ broker;

    public static void main(String[] args) throws Exception {
        ServidorSubstituto servidor = new ServidorSubstituto();
        servidor.iniciar(Integer.getInteger("rest.porta", 8089), Integer.getInteger("mensageria.porta", 61616),
                Path.of(System.getProperty("contas", "contas.txt")));
        System.out.println("Servidor substituto no ar: REST em http://127.0.0.1:" + servidor.http.getAddress().getPort()
                + "/jogos, mensageria em tcp://127.0.0.1:" + Integer.getInteger("mensageria.porta", 61616));
        Thread.currentThread().join();
    }

    public void iniciar(int portaRest, int portaMensageria, Path contas) throws Exception {
        for (String linha : Files.readAllLines(contas, StandardCharsets.UTF_8)) {
            if (!linha.isBlank() && !linha.startsWith("#")) {
                Jogador jogador = new Jogador(linha.split("\\|"));
                jogadores.put(jogador.id, jogador);
            }
        }
        iniciarBroker(portaMensageria);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", portaRest), 0);
        http.createContext("/jogos/", this::atender);
        http.start();
    }

    private void iniciarBroker(int porta) throws Exception {
        String usuario = System.getProperty("mensageria.usuario", "jogos");
        String senha = System.getProperty("mensageria.senha", "cartas2026");
        ConfigurationImpl configuracao = new ConfigurationImpl();
        configuracao.setPersistenceEnabled(false);
        configuracao.setSecurityEnabled(true);
        configuracao.addAcceptorConfiguration("tcp", "tcp://127.0.0.1:" + porta);
        configuracao.addAddressConfiguration(new CoreAddressConfiguration().setName("jogosTopic").addRoutingType(RoutingType.MULTICAST));
        broker = new EmbeddedActiveMQ();
        broker.setConfiguration(configuracao);
        broker.setSecurityManager(new ActiveMQSecurityManager() {
            @Override
            public boolean validateUser(String nome, String chave) {
                return usuario.equals(nome) && senha.equals(chave);
            }

            @Override
            public boolean validateUserAndRole(String nome, String chave, Set<Role> papeis, CheckType tipo) {
                return validateUser(nome, chave);
            }
        });
        broker.start();
    }

    private void atender(HttpExchange troca) throws IOException {
        String servico = troca.getRequestURI().getPath().substring("/jogos/".length());
        Map<String, String> parametros = lerParametros(troca.getRequestURI().getRawQuery());
        int situacao = 200;
        String resposta;
        try {
            synchronized (this) {
                resposta = responder(servico, parametros);
            }
        } catch (RecusaException ex) {
            situacao = 401;
            resposta = ex.getMessage();
        } catch (RuntimeException ex) {
            situacao = 400;
            resposta = "Pedido inválido: " + ex;
        }
        byte[] corpo = resposta.getBytes(StandardCharsets.UTF_8);
        troca.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
        troca.sendResponseHeaders(situacao, corpo.length);
        try (OutputStream saida = troca.getResponseBody()) {
            saida.write(corpo);
        }
    }

    private String responder(String servico, Map<String, String> p) {
        long agora = System.currentTimeMillis();
        switch (servico) {
            case "autenticacao": {
                Jogador jogador = jogadores.values().stream().filter(j -> j.apelido.equals(p.get("apelido"))).findFirst()
                        .filter(j -> j.senha.equals(p.get("senha"))).orElseThrow(() -> new RecusaException("Apelido ou senha inválidos."));
                return entrar(jogador, agora);
            }
            case "autenticacaoPorCodigo": {
                Jogador jogador = jogadores.values().stream().filter(j -> j.codigo.equalsIgnoreCase(p.get("codigo").trim())).findFirst()
                        .orElseThrow(() -> new RecusaException("Código de acesso inválido."));
                return entrar(jogador, agora);
            }
            case "autenticacaoAutomatica": {
                Jogador jogador = jogadores.values().stream().filter(j -> j.automatico && !j.isAtivo(agora)).findFirst()
                        .orElseThrow(() -> new RecusaException("Nenhum jogador automático livre."));
                return entrar(jogador, agora);
            }
            case "atualizaAcesso": {
                Jogador jogador = jogadores.get(Long.parseLong(p.get("jogadorId")));
                jogador.jogo = Integer.parseInt(p.get("jogoId"));
                jogador.mesa = Integer.parseInt(p.get("mesaId"));
                jogador.cadeira = Integer.parseInt(p.get("cadeira"));
                jogador.ultimoContato = agora;
                return "OK";
            }
            case "carregaListaJogador":
                return jogadores.values().stream().filter(j -> j.isNoJogo(p.get("jogoId"), agora))
                        .map(j -> j.id + "|" + j.apelido + "|" + j.sexo + "|" + j.mesa + "|" + j.cadeira)
                        .collect(Collectors.joining("\n"));
            case "quantidadeJogador":
                return String.valueOf(jogadores.values().stream().filter(j -> j.isNoJogo(p.get("jogoId"), agora)).count());
            case "sessaoSubstituida": {
                Jogador jogador = jogadores.get(Long.parseLong(p.get("jogadorId")));
                boolean substituida = !p.get("sessao").equals(jogador.sessao);
                if (!substituida) {
                    jogador.ultimoContato = agora;
                }
                return String.valueOf(substituida);
            }
            default:
                throw new IllegalArgumentException(servico);
        }
    }

    /**
     * Cada login abre uma sessão nova; a anterior da mesma conta passa a ser substituída.
     */
    private String entrar(Jogador jogador, long agora) {
        jogador.sessao = UUID.randomUUID().toString();
        jogador.ultimoContato = agora;
        jogador.jogo = 0;
        jogador.mesa = 0;
        jogador.cadeira = 0;
        return jogador.id + "|" + jogador.apelido + "|" + jogador.sexo + "|" + jogador.automatico + "|" + jogador.sessao;
    }

    private static Map<String, String> lerParametros(String consulta) {
        Map<String, String> parametros = new HashMap<>();
        if (consulta != null) {
            for (String par : consulta.split("&")) {
                int igual = par.indexOf('=');
                if (igual > 0) {
                    parametros.put(par.substring(0, igual), URLDecoder.decode(par.substring(igual + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return parametros;
    }

    private static class Jogador {
        final long id;
        final String apelido;
        final String senha;
        final String codigo;
        final int sexo;
        final boolean automatico;
        String sessao;
        long ultimoContato;
        int jogo;
        int mesa;
        int cadeira;

        Jogador(String[] campos) {
            id = Long.parseLong(campos[0]);
            apelido = campos[1];
            senha = campos[2];
            codigo = campos[3];
            sexo = Integer.parseInt(campos[4]);
            automatico = Boolean.parseBoolean(campos[5]);
        }

        boolean isAtivo(long agora) {
            return sessao != null && agora - ultimoContato < INATIVO_MILISEGUNDOS;
        }

        boolean isNoJogo(String jogoId, long agora) {
            return isAtivo(agora) && jogo != 0 && jogo == Integer.parseInt(jogoId);
        }
    }

    private static class RecusaException extends RuntimeException {
        private static final long serialVersionUID = 1L;

        RecusaException(String motivo) {
            super(motivo);
        }
    }
}
